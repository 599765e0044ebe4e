/*
 * Declares an empty public class with no fields or methods.
 */
package com.tt.miniapphost.dynamic;

public class NetManager$1 {}
