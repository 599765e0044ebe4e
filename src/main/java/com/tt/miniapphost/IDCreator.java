/*
 * Hands out increasing int ids, starting at 1, from a static counter.
 */
package com.tt.miniapphost;

public class IDCreator {
    static int id = 0;
    public static int create(){
        id++;
        return id;
    }
}
