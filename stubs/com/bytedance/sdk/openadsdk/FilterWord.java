// Stand-in for the CSJ ad SDK's FilterWord: not the real SDK; a dislike reason by name.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
