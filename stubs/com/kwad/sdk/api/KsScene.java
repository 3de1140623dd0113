// Stand-in for the Kuaishou ad SDK's KsScene (an ad request by position id): not the real SDK; the
// stand-in serves every position alike.
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
