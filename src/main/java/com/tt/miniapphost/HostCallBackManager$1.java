/*
 * Declares an empty public class with no fields or methods.
 */
package com.tt.miniapphost;

public class HostCallBackManager$1 {
}
