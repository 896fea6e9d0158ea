/*
 * Reads the ad group id from the SDK's shared storage and, when it is missing or empty, generates
 * a random one and saves it.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.adsdk.common.SharedProxy;

import java.util.Random;

/**
 * 读取已保存的 GroupId，不存在时随机生成并保存。
 */
public class AdGroupIdProvider {


    public static String getOrCreateGroupId(Context context) {

        try {
            SharedProxy sp = SharedProxy.getAdSdkSharedProxy(context);
            String groupId = sp.getString("adsdk_groupid", "");

            if (TextUtils.isEmpty(groupId)) {
                groupId = generateGroupId();
                sp.setString("adsdk_groupid", groupId);
            }

            return groupId;
        } catch (Throwable e) {
            e.printStackTrace();
            return generateGroupId();
        }
    }

    private static String generateGroupId() {
        // Yields a number from 0 to 999999999 as an unpadded decimal string, for example "42".
        return String.valueOf(new Random().nextInt(1000000000));
    }
}
