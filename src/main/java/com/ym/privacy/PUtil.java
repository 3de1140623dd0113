/*
 * Shows a one-time privacy consent dialog and remembers the answer as a boolean under "sp_privacy"
 * in the "share_data" preferences file. checkPrivacyPolicy reads that flag on every call: when it
 * is true the dialog is skipped and the callback's enter runs at once. Otherwise the dialog
 * highlights the key phrase inside the tips text, and tapping the phrase opens
 * PrivacyPolicyActivity. The enter button stores true and calls enter, and the close button stores
 * false and calls close. put and get choose the preferences call from the runtime type of the
 * value, and every write goes through SharedPreferencesCompat.
 */
package com.ym.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PUtil {


    public final static String FILE_NAME = "share_data";

    /**
     * Preference key for the consent flag; put and get use it with a Boolean value only.
     */
    private static String SP_PRIVACY = "sp_privacy";

    /**
     * Overwritten from preferences at the start of every checkPrivacyPolicy call, so it holds only
     * the last value read.
     */
    private static boolean isCheckPrivacy = false;

    /**
     * Storing false makes the next checkPrivacyPolicy call show the dialog again.
     */
    public static void resetPrivacyPolicy(Activity activity){
        put(activity,SP_PRIVACY,false);
    }

    /**
     * With a null callback the dialog still appears, but its buttons only dismiss it and store the
     * flag.
     */
    public static void checkPrivacyPolicy(final Activity activity){
        checkPrivacyPolicy(activity,null);
    }

    public static void checkPrivacyPolicy(final Activity activity,final IEnterCallback callback){

        // The default is a Boolean, so get returns a Boolean and the cast unboxes it; a missing
        // key gives false.
        isCheckPrivacy = (boolean) get(activity,SP_PRIVACY,false);

        if(isCheckPrivacy){
            if(callback != null){
                callback.enter();
            }
            return;
        }

        final Dialog dialog=new Dialog(activity,R.style.dialog);
        dialog.setContentView(R.layout.dialog_privacy);
        // With both settings off, the back key and touches outside cannot dismiss the dialog, so
        // one of the two buttons has to decide.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTips=dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnEnter=dialog.findViewById(R.id.btn_enter);
        TextView btnClose=dialog.findViewById(R.id.btn_close);

        dialog.show();

        String privacyTips = activity.getResources().getString(R.string.privacy_tips);
        String privacyTipsKey = activity.getResources().getString(R.string.privacy_tips_key);

        // The tips string must contain the key phrase, because all three spans below cover start
        // to start plus the key's length.
        int start = privacyTips.indexOf(privacyTipsKey);

        SpannableString spanStr=new SpannableString(privacyTips);

        spanStr.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)),start,start+privacyTipsKey.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second argument true makes the size 18 dp rather than 18 px.
        spanStr.setSpan(new AbsoluteSizeSpan(18,true),start,start+privacyTipsKey.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The dialog stays open under the policy screen, so the user returns to it and still has
        // to choose.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent it=new Intent(activity,PrivacyPolicyActivity.class);
                activity.startActivity(it);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline that ClickableSpan draws by default, leaving only the blue
                // colour and the larger size.
                ds.setUnderlineText(false);
            }
        },start,start+privacyTipsKey.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Stops the link from flashing a selection colour when it is tapped.
        tvTips.setHighlightColor(Color.TRANSPARENT);

        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());

        tvTips.setText(spanStr);

        Display display = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // On a display 1080 px wide, for example, this gives 1080 × 0.8 = 864 px.
        lp.width=(int)(display.getWidth() * 0.8);     //-->这里dialog的宽度为屏幕的0.8倍
        dialog.getWindow().setAttributes(lp);

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A stored true makes later checkPrivacyPolicy calls skip the dialog and call
                // enter straight away.
                put(activity,SP_PRIVACY,true);
                if(callback != null){
                    callback.enter();
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storing false means the dialog comes back on the next check, and the caller's
                // close decides what happens now.
                put(activity,SP_PRIVACY,false);
                if(callback != null){
                    callback.close();
                }
            }
        });

    }

    /**
     * 存储
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // String, Integer, Boolean, Float and Long map to their typed setters, and any other
        // non-null value is stored as its toString. A null value writes nothing, but the empty
        // edit is still applied.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if(object!=null) {
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // Returns the stored value with the same type as the default. Any other default, including
        // null, returns null without reading. If the key holds a different type, the
        // SharedPreferences getter throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * Writes an editor with apply when that method can be found, and with commit otherwise.
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used, and reused for every write.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * apply writes to disk in the background, while commit blocks until the write finishes;
         * the exceptions that come from the reflective call are swallowed so that the commit path
         * runs instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // apply 不可用或调用失败时回退到 commit
            editor.commit();
        }
    }


}
