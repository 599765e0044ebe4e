/*
 * Declares an empty public class with no fields or methods.
 */
package com.tt.miniapphost.host;

public class HostDependManager$1 {
}
