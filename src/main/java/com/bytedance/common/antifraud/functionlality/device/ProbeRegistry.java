package com.bytedance.common.antifraud.functionlality.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed list of probe entries, built once. The list order is the insertion order below.
 */
public class ProbeRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile ProbeRegistry instance = null;
    /**
     * The list is public and mutable, and every caller shares this same instance.
     */
    public List<ProbeEntry> probes = new ArrayList();

    /**
     * The first argument matches the shape of each name: 1 for system property keys, 2 for file
     * system paths, 3 for "service-method" pairs, and 4 for "service-field" pairs. The last
     * argument is either null or a string of hexadecimal digits, which is kept exactly as written.
     */
    private ProbeRegistry() {
        this.probes.add(new ProbeEntry(2, true, "/proc/misc", "6E6574776F726B5F7468726F7567687075740A2035"));
        this.probes.add(new ProbeEntry(2, true, "/proc/ioports", "306666203A"));
        this.probes.add(new ProbeEntry(2, false, "/proc/uid_stat", (String) null));
        this.probes.add(new ProbeEntry(2, true, "/sys/devices/virtual/misc/cpu_dma_latency/uevent", "4D494E4F523D35"));
        this.probes.add(new ProbeEntry(2, false, "/sys/devices/virtual/ppp", (String) null));
        this.probes.add(new ProbeEntry(2, false, "/sys/devices/virtual/switch", (String) null));
        this.probes.add(new ProbeEntry(2, false, "/sys/module/alarm/parameters", (String) null));
        this.probes.add(new ProbeEntry(2, false, "/sys/devices/system/cpu/cpu0/cpufreq", (String) null));
        this.probes.add(new ProbeEntry(2, false, "/sys/devices/virtual/misc/android_adb", (String) null));
        this.probes.add(new ProbeEntry(2, true, "/proc/sys/net/ipv4/tcp_syncookies", (String) null));
        // The "service-method" pairs match the two name arguments that
        // BinderMethodCaller.invokeServiceMethod takes.
        this.probes.add(new ProbeEntry(3, true, "connectivity-isTetheringSupported", "66616C7365"));
        this.probes.add(new ProbeEntry(3, false, "account-getAuthenticatorTypes", "41757468656E74696361746F724465736372697074696F6E207B747970653D636F6D2E67"));
        this.probes.add(new ProbeEntry(3, false, "package-getSystemSharedLibraryNames", "636F6D2E67"));
        this.probes.add(new ProbeEntry(3, true, "search-getGlobalSearchActivity", "2E616E64726F69642E717569636B736561726368626F782F636F6D2E616E64726F69642E717569636B736561726368626F78"));
        this.probes.add(new ProbeEntry(3, true, "search-getWebSearchActivity", "2E616E64726F69642E717569636B736561726368626F782F636F6D2E616E64726F69642E717569636B736561726368626F78"));
        // Type 4 names end in a TRANSACTION_ field name, the kind of name that
        // BinderFieldReader.readRemoteField looks up.
        this.probes.add(new ProbeEntry(4, false, "connectivity-TRANSACTION_getTetherableWifiRegexs", "0520202077"));
        this.probes.add(new ProbeEntry(3, false, "connectivity-getTetherableUsbRegexs", "726E646973"));
        this.probes.add(new ProbeEntry(3, true, "input_method-getEnabledInputMethodList", "2E616E64726F69642E696E7075746D6574686F642E6C6174696E2F2E"));
        this.probes.add(new ProbeEntry(4, false, "iphonesubinfo-TRANSACTION_getDeviceId", "0F20202033"));
        this.probes.add(new ProbeEntry(3, false, "connectivity-getTetherableIfaces", "776C616E30"));
        this.probes.add(new ProbeEntry(1, true, "qemu.hw.mainkeys", (String) null));
        this.probes.add(new ProbeEntry(1, false, "ro.build.description", "72656C656173652D6B657973"));
        this.probes.add(new ProbeEntry(1, false, "ro.build.fingerprint", "3A757365722F72656C656173652D6B657973"));
        this.probes.add(new ProbeEntry(1, true, "net.eth0.dns1", (String) null));
        this.probes.add(new ProbeEntry(1, true, "rild.libpath", "2F73797374656D2F6C69622F6C69627265666572656E63652D72696C2E736F"));
        this.probes.add(new ProbeEntry(1, true, "ro.radio.use-ppp", (String) null));
        this.probes.add(new ProbeEntry(1, false, "gsm.version.baseband", (String) null));
        this.probes.add(new ProbeEntry(1, false, "ro.build.tags", "72656C656173652D6B65"));
        this.probes.add(new ProbeEntry(1, true, "ro.build.display.id", "746573742D"));
        this.probes.add(new ProbeEntry(1, true, "init.svc.console", (String) null));
    }

    public static ProbeRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 851, new Class[0], ProbeRegistry.class)) {
            return (ProbeRegistry) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 851, new Class[0], ProbeRegistry.class);
        }
        if (instance == null) {
            synchronized (ProbeRegistry.class) {
                if (instance == null) {
                    instance = new ProbeRegistry();
                }
            }
        }
        return instance;
    }
}
