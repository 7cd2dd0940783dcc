/*
 * Main screen that shows a short toast and fills two ExpandedGridView grids, one from the theme
 * list and one from the package list in Constants, each through its own
 * BirthdayPackageImageAdapter. A tap on either grid opens DetailPageActivity with the tapped
 * position and a type constant naming the grid, which that activity uses to pick the image it
 * shows.
 */
package daltavo.com.daltavo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import daltavo.com.daltavo.Utils.Constants;

public class MainActivity extends AppCompatActivity {

    private static String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Shown on every creation of this activity, including recreation after a configuration
        // change.
        Toast.makeText(getApplicationContext(),"We are currently active in Delhi",Toast.LENGTH_SHORT).show();
        
        ExpandedGridView gridViewTheme = findViewById(R.id.gridViewTheme);
        gridViewTheme.setAdapter(setThemeAdapter());
        gridViewTheme.setExpanded(true);

        ExpandedGridView gridViewPackage = findViewById(R.id.gridViewPackage);
        gridViewPackage.setAdapter(setPackageAdapter());
        gridViewPackage.setExpanded(true);

        gridViewTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d(TAG, "Theme item no " + position + " is clicked");
                Intent themeIntent = new Intent(MainActivity.this, DetailPageActivity.class);
                // The position is the raw adapter index; DetailPageActivity maps theme indices 0
                // to 7 to distinct images and any higher index to the last one.
                themeIntent.putExtra(Constants.POSITION, position);
                themeIntent.putExtra(Constants.TYPE,Constants.THEME_TYPE);
                themeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(themeIntent);
            }
        });

        gridViewPackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d(TAG, "Theme item no " + position + " is clicked");
                Intent packageIntent = new Intent(MainActivity.this,DetailPageActivity.class);
                packageIntent.putExtra(Constants.POSITION, position);
                // PACKAGE_TYPE makes DetailPageActivity use its package table, where indices 0 to
                // 5 are distinct and higher ones repeat packge6.
                packageIntent.putExtra(Constants.TYPE,Constants.PACKAGE_TYPE);
                packageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(packageIntent);
            }
        });

    }

    /**
     * Called once per grid in onCreate; each call makes a new adapter, so the two grids do not
     * share one.
     */
    private BirthdayPackageImageAdapter setThemeAdapter(){
        BirthdayPackageImageAdapter bp = new BirthdayPackageImageAdapter(this);
        bp.setmItems(Constants.getThemeList());
        return bp;
    }

    private BirthdayPackageImageAdapter setPackageAdapter(){
        BirthdayPackageImageAdapter bp = new BirthdayPackageImageAdapter(this);
        bp.setmItems(Constants.getPackageList());
        return bp;
    }


}
