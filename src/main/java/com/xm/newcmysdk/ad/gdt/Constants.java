/*
 * Holds the source key "y" that the GDT ad classes pass to each AdLifecycle callback they make.
 */
package com.xm.newcmysdk.ad.gdt;

public class Constants {
    public static final String AD_SOURCE_NAME = "y";//标记当前sdk的key
}
