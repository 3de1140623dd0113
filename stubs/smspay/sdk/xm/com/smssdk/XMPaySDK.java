package smspay.sdk.xm.com.smssdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XM payment SDK: not the real SDK; only the members the xmpay plugin calls, in
 * the form its Kotlin companion object takes from Java (XMPaySDK.Companion.getInstance()). Takes
 * no payment: it only records the keys it was started with.
 */
public class XMPaySDK {
    public static final Companion Companion = new Companion();
    private static final XMPaySDK instance = new XMPaySDK();

    public static final List<String> initKeys = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public XMPaySDK getInstance() {
            return instance;
        }
    }

    public void init(Activity activity, String key) {
        initKeys.add(key);
    }
}
