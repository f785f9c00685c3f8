package com.belralio;

import android.content.Context;

public class PackageGuard {
    static StringBuffer buffer;

    // Shifts every character back by 7.
    public static String decode(final String s) {
        PackageGuard.buffer = new StringBuffer(s);
        for (int i = 0; i < s.length(); ++i) {
            PackageGuard.buffer.setCharAt(i, (char)(PackageGuard.buffer.charAt(i) - '\u0007'));
        }
        return PackageGuard.buffer.toString();
    }

    // Crashes on purpose with a NullPointerException when the package name does not match.
    public static void verifyPackageName(final Context context) {
        if (!context.getPackageName().equals(decode("jvt5johuulsz"))) {
            ((String) null).getBytes();
        }
    }
}
