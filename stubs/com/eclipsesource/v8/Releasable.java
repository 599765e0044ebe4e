// Stand-in for J2V8's com.eclipsesource.v8.Releasable (J2V8 is served only for x86 Linux);
// the V8 stand-ins in this folder run JavaScript on Rhino instead.
package com.eclipsesource.v8;

public interface Releasable {
    void release();
}
