/*
 * Declares an empty public class with no fields or methods.
 */
package com.tt.miniapphost.mainprocess;

public class MainProcessManager$1 {}
