/*
 * Lazily created singleton that loads its MainProcessDepend implementation by class name through
 * reflection and forwards init to it. If that class cannot be loaded or instantiated, init does
 * nothing.
 */
package com.tt.miniapphost.mainprocess;

public class MainProcessManager implements MainProcessDepend {
    
    public static final String DEPEND_NAME = "com.tt.miniapp.mainprocess.MainProcessDepend";
    
    /**
     * Null until enject succeeds; it is then reused by every later init.
     */
    MainProcessDepend mainProcessDepend;
    
    private MainProcessManager() {
        
    }
    
    /**
     * The JVM creates the instance when getInst first touches Holder, and class initialization
     * makes that creation happen once even across threads.
     */
    static class Holder {
        static MainProcessManager inst = new MainProcessManager();
    }
    
    public static MainProcessManager getInst() {
        return Holder.inst;
    }
    
    @Override
    public void init() {
        enject();
        if (mainProcessDepend != null) {
            mainProcessDepend.init();
        }
    }
    
    /**
     * A missing class, no accessible no-argument constructor, or a wrong type (a
     * ClassCastException) is printed and leaves the field null.
     */
    void enject() {
        if (mainProcessDepend == null) {
            try {
                this.mainProcessDepend = (MainProcessDepend) Class.forName(DEPEND_NAME).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
