/*
 * Holds fixed app-wide values: store and account links, a contact address, the feed URL that
 * Fragmentclass4 fetches, and a helper that lists the bundled font assets. All members are static
 * and the constructor is private, so the class is never instantiated.
 */
package module.constants;

import android.content.Context;
import android.util.Log;

import com.velmeria.R;

import java.util.ArrayList;

public class AppConstants {

    public static class Config {
        /**
         * A static final boolean constant, so changing its value requires rebuilding the app.
         */
        public static final boolean DEVELOPER_MODE = false;
    }
    public static final String APP1 = "market://details?id=com.velmeria";
    public static final String APP2 = "market://details?id=com.example.hugmestickers";
    //stickers
    public static final String OFFLINE_STICKERS = "stickers";
    public static final int OFFLINE_STICKERSCOUNT = 30;

    public static final String APP3 = "market://details?id=com.dreamlovephotoframes";
    public static final String APP4 = "market://details?id=com.dreamnaturephotoframes";
    public static final String APP5 = "market://details?id=com.dreamthreedphotoframes";
    public static final String APP6 = "market://details?id=com.dreamcarframes";
    public static final String APP7 = "market://details?id=com.dreamromanticphotoframes";
    public static final String APP8 = "market://details?id=com.dreambikephotoframes";
    public static final String APP9 = "market://details?id=com.dreamwaterfallphotoframes";
    public static final String APP10 = "market://details?id=com.example.dpstatus";
    public static final String APP_TITLE = "Butterfly Photo Frames";
    public static final String ACCOUNT_NAME = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static final String ACCOUNT_RATE = "market://details?id=com.dreambutterflyphotoframes";
    public static final String SELF_ADD = "market://details?id=com.example.hugmestickers";
    public static final String SENDEMAIL = "contact@frames.example";


    public static final String APP_NAME = "https://play.google.com/store/apps/details?id=com.dreambutterflyphotoframes&hl=en";
    /**
     * Read into Fragmentclass4's endpoint constant. The response must be a JSON array of objects
     * carrying type, ext, count, name and large fields.
     */
    public static final String LINK_APP = "http://frames.example/json/frame/butterfly/butterflyall.json";
    /**
     * custom font
     * */

    public static ArrayList<String> getFontArray(Context context) {
        // Lists every file in the All_Fonts asset folder and prefixes each name with the folder
        // string resource to form asset paths. Any exception, including an I/O failure, produces
        // an empty list instead of propagating.
        try {
            final ArrayList<String> fontArrayList = new ArrayList<>();
            String[] foldersFontsList = context.getAssets().list("All_Fonts");

            Log.e("---------", "---foldersFontsList----" + foldersFontsList.length);
            if (foldersFontsList != null) {
                for (String fileName : foldersFontsList) {
                    fontArrayList.add(context.getString(R.string.txt_assetsFontFolderName) + fileName);
                }
                return fontArrayList;
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // Private constructor prevents instantiation
    private AppConstants() {
    }
}
