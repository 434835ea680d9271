package com.syvinix.ffmpeg;

import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Android CPU architecture detector. Detection is done from the ABIs reported
 * by {@link Build}, from the kernel cpu information or, for ARMv7 NEON
 * support, from a native library.
 */
public class ArchHelper {

    /**
     * Marker annotation with no members or retention; it documents which strings a method may
     * return but is never checked.
     */
    public @interface Arch {}

    /**
     * Static, so the library is loaded at most once per process across all instances; not
     * synchronized.
     */
    private static boolean libraryLoaded;

    /**
     * Calculates the native binary ABI that fits the device. Might return x86,
     * ARMv7, ARMv7 NEON or ARM64.
     *
     * @return Returns string {@link Arch} of the running device, or null if
     * the ABI is not supported
     */
    @Nullable
    public @Arch String getAbi() {
        // On newer platforms CPU_ABI2 may be empty, which leaves only the primary ABI in this
        // list.
        final String abis = Build.CPU_ABI + "," + Build.CPU_ABI2;

        // x86 is tested first, so a device reporting both x86 and an ARM ABI is treated as x86.
        if (abis.contains("x86")) {
            // the device ABI is x86
            return "x86";
        } else if (abis.contains("arm64-v8a")) {
            // the device ABI is ARMv8-a
            return "ARM64-v8a";
        } else if (abis.contains("armeabi-v7a")) {
            // the device ABI is ARMv7, NEON support is asked to the native library
            final boolean neon = loadNativeCpuArch().contains("-neon");

            // Any native result containing "-neon" selects the NEON build; everything else falls
            // back to plain ARMv7.
            return neon ? "ARMv7-neon" : "ARMv7";
        }

        return null;
    }

    /**
     * Returns the architecture calculated by the native library.
     */
    private String loadNativeCpuArch() {
        // loads only if not loaded before
        if (!libraryLoaded) {
            System.loadLibrary("arch-helper");
            // Set only after loadLibrary returns; if it throws, the next call tries again.
            libraryLoaded = true;
        }

        return nativeCpuArch();
    }

    /**
     * JNI method that returns CPU architecture.
     */
    private native String nativeCpuArch();

    /**
     * Reads CPU information from the kernel.
     *
     * @return Returns string {@link Arch} of the running device, or null if
     * the architecture is not supported
     */
    @Nullable
    public @Arch String readCpuInfoArch() {
        boolean aarch64 = false;
        boolean armv7 = false;
        boolean x86 = false;
        boolean neon = false;

        FileReader fileReader = null;
        BufferedReader br = null;

        try {
            fileReader = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fileReader);

            String line;

            while ((line = br.readLine()) != null) {
                // Each flag latches once set, so order of lines in cpuinfo does not matter.
                if (!aarch64 && line.contains("AArch64")) {
                    aarch64 = true;
                }
                if (!armv7 && line.contains("ARMv7")) {
                    armv7 = true;
                }
                if (!x86 && (line.contains("clflush size") || line.contains("GenuineIntel"))) {
                    x86 = true;
                }
                // "asimd" is the ARM64 name for NEON, so either marks SIMD support.
                if (!neon && (line.contains("neon") || line.contains("asimd"))) {
                    neon = true;
                }
            }
        } catch (IOException e) {
            // A read failure is only logged; flags gathered so far still decide the result,
            // possibly null.
            Log.e("CpuArchHelper", "Error while reading /proc/cpuinfo", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) { /* ignore */ }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) { /* ignore */ }
            }
        }

        // Same precedence as getAbi: x86, then ARM64, then ARMv7 with or without NEON.
        if (x86) {
            return "x86";
        } else if (aarch64) {
            return "ARM64-v8a";
        } else if (armv7) {
            if (neon) {
                return "ARMv7-neon";
            } else {
                return "ARMv7";
            }
        }

        return null;
    }
}
