/*
 * Maps a zero-based list position to a lowercase theme or package key, and builds the matching
 * display lists of names and drawables in the same order. Position i in getThemeList lines up with
 * getTheme(i), and position i in getPackageList lines up with getPackageType(i). It also holds
 * string key constants and a permission request code.
 */
package daltavo.com.daltavo.Utils;

import daltavo.com.daltavo.Item;
import daltavo.com.daltavo.R;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static String POSITION = "position";
    public static String TYPE = "type";
    public static String THEME_TYPE = "theme";
    public static String PACKAGE_TYPE = "package";

    /**
     * Fixed code passed with a call-permission request so the matching result can be recognised
     * when it returns.
     */
    public static final int PERMISSIONS_REQUEST_CALL = 100;

    public static String getTheme(int position)
    {
        // Stays "invalid" for any position without a case, such as -1 or 8.
        String theme = "invalid";

        switch (position)
        {
            // Case order mirrors getThemeList, e.g. position 2 gives "chotabheem" for the third
            // entry "Chota Bheem".
            case 0:
                theme = "bear";
                break;

            case 1:
                theme = "candyland";
                break;

            case 2:
                theme = "chotabheem";
                break;

            case 3:
                theme = "disney";
                break;

            case 4:
                theme = "doraemon";
                break;

            case 5:
                theme = "frozen";
                break;

            case 6:
                theme = "jungle";
                break;

            case 7:
                theme = "krishna";
                break;
        }

        return theme;
    }

    public static String getPackageType(int position)
    {
        // Only positions 0 to 5 are mapped; any other position, such as 6, returns "invalid".
        String package_type = "invalid";

        switch (position)
        {
            case 0:
                package_type = "package1";
                break;

            case 1:
                package_type = "package2";
                break;

            case 2:
                package_type = "package3";
                break;

            case 3:
                package_type = "package4";
                break;

            case 4:
                package_type = "package5";
                break;

            case 5:
                package_type = "package6";
                break;
                
        }

        return package_type;
    }

    public static List<Item> getThemeList()
    {
        // A new list is built on every call, so changes a caller makes to it do not carry over to
        // later calls.
        List<Item> list = new ArrayList<>();

        // Entry order must match the cases in getTheme.
        list.add(new Item("Bear",R.drawable.bear));
        list.add(new Item("Candyland",R.drawable.candyland));
        list.add(new Item("Chota Bheem",R.drawable.chotabheem));
        list.add(new Item("Disney",R.drawable.disney));
        list.add(new Item("Doraemon",R.drawable.doraemon));
        list.add(new Item("Frozen",R.drawable.frozen));
        list.add(new Item("Jungle",R.drawable.jungle));
        list.add(new Item("Krishna",R.drawable.krishna));

        return list;
    }

    public static List<Item> getPackageList()
    {
        List<Item> list = new ArrayList<>();

        // Entry order must match getPackageType, e.g. index 5 here pairs with "package6".
        list.add(new Item("Package 1",R.drawable.package1));
        list.add(new Item("Package 2",R.drawable.package2));
        list.add(new Item("Package 3",R.drawable.package3));
        list.add(new Item("Package 4",R.drawable.package4));
        list.add(new Item("Package 5",R.drawable.package5));
        list.add(new Item("Package 6",R.drawable.packge6));

        return list;
    }
}
