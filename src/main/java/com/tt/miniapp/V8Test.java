/*
 * Small J2V8 exercises that create their own V8 runtime, run a snippet of JavaScript and log what
 * comes back under one tag. They show reading a script's integer result, reading nested objects
 * back into Java, registering a Java callback as a global function, and binding a Java object's
 * methods onto a JavaScript object. Object handles taken from a runtime are released before the
 * runtime itself is released.
 */
package com.tt.miniapp;

import android.util.Log;

import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public class V8Test {
    private static final String TAG = "V8Test";

    public static void test() {
        V8 runtime = V8.createV8Runtime();
        String code = "var hello = 'hello, ';\n" +
            "var world = 'world!';\n" +
            "hello.concat(world).length;\n";
        // The last expression's value is the script result: 'hello, ' is 7 characters and 'world!'
        // is 6, so 13 is logged.
        int result = runtime.executeIntegerScript(code);
        Log.d(TAG, "result " + result);
        runtime.release();
    }

    public static void test1() {
        V8 runtime = V8.createV8Runtime();
        String code = "var person = {};\n" +
            "var hockeyTeam = {name : 'WolfPack'};\n" +
            "person.first = 'Sam';\n" +
            "person['last'] = 'Rivers';\n" +
            "person.hockeyTeam = hockeyTeam;\n";
        runtime.executeVoidScript(code);
        V8Object person = runtime.getObject("person");
        V8Object v8HockeyTeam = person.getObject("hockeyTeam");
        Log.d(TAG, "hockeyTeam name " + v8HockeyTeam.getString("name"));
        // Both object handles are released before the runtime, since J2V8 complains about handles
        // still open when a runtime is released.
        person.release();
        v8HockeyTeam.release();
        runtime.release();
    }

    public static void test3() {
        V8 runtime = V8.createV8Runtime();
        runtime.registerJavaMethod(new JavaVoidCallback() {
            @Override
            public void invoke(V8Object receiver, V8Array parameters) {
                if (parameters.length() > 0) {
                    Object arg1 = parameters.get(0);
                    Log.d(TAG, "test3 " + arg1);
                    // Arguments that are JavaScript objects arrive as native handles and are
                    // released here; plain strings and numbers need no release.
                    if (arg1 instanceof Releasable) {
                        ((Releasable) arg1).release();
                    }
                }
            }
        }, "print");
        runtime.executeScript("print('hello, world  kkk');");
        runtime.release();
    }

    public static void test4() {
        V8 runtime = V8.createV8Runtime();
        Console console = new Console();
        V8Object v8Console = new V8Object(runtime);
        runtime.add("console", v8Console);
        // Binds console.log and console.error by name to the Java methods that take one String.
        v8Console.registerJavaMethod(console, "log", "log", new Class<?>[]{String.class});
        v8Console.registerJavaMethod(console, "error", "error", new Class<?>[]{String.class});
        // The Java-side handle can be released now; the global console property keeps the
        // JavaScript object alive for the script below.
        v8Console.release();

        runtime.executeScript("console.log('hello, world');");
        runtime.release();
    }


    /**
     * Target for the console bindings; it prefixes each message with its level and logs both
     * levels at debug priority.
     */
    static class Console {
        public void log(String message) {
            Log.d(TAG, "[INFO] " + message);
        }
        public void error(String message) {
            Log.d(TAG, "[ERROR] " + message);
        }
    }

    public static void test5() {
    }


}
