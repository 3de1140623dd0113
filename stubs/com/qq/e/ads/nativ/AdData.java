// Stand-in for the GDT ad SDK's ad data of a native express view: not the real SDK; always an
// image ad (pattern type 1), never a video (2).
package com.qq.e.ads.nativ;

public class AdData {
    public int getAdPatternType() {
        return 1;
    }
}
