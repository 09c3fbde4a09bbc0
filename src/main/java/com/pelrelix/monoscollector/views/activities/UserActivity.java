/*
 * Hosts the user's profile area: a toolbar and a navigation drawer around one fragment container,
 * with FragmentProfile as the root and other fragments, such as FragmentAccount, pushed on the
 * back stack. onCreate sets the toolbar and builds the drawer. It then takes over FirebaseCore's
 * login listener and places the root fragment, and onDestroy hands the listener back. Every back
 * stack change reaches onBackStackChanged, which retitles the toolbar from the top fragment and
 * switches the navigation button between opening the drawer and going back. Logging out moves to
 * LoginActivity and clears the shared helper singletons.
 */
package com.pelrelix.monoscollector.views.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.core.firebase.SerieHelper;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.models.UserModel;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;
import com.pelrelix.monoscollector.views.fragments.FragmentAccount;
import com.pelrelix.monoscollector.views.fragments.FragmentBase;
import com.pelrelix.monoscollector.views.fragments.FragmentProfile;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

public class UserActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, LoginListener {
    public static final String TAG = UserActivity.class.getSimpleName();

    // Toolbar
    Toolbar toolbar;
    private TextView textViewToolbarTitle;
    /**
     * Set as the toolbar navigation icon; onBackStackChanged animates its progress between the
     * root shape and the pushed shape.
     */
    DrawerArrowDrawable drawerArrow;

    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    private NavigationView navView;

    public String lastTitle = "";
    /**
     * Tag of the root fragment; getActiveFragment looks it up when the back stack is empty.
     */
    private String rootTAG;
    /**
     * Listener FirebaseCore held before onCreate replaced it with this activity; onDestroy puts it
     * back.
     */
    private LoginListener previousLoginListener;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_profile);

        //==================================================================================
        // 1) Instancia del toolbar y setSupportActionBar
        toolbar = findViewById(R.id.main_toolbar);
        textViewToolbarTitle = toolbar.findViewById(R.id.txtv_toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
        }   // Asigna el toolbar como el actionbar de activity_my_profile

        //==================================================================================
        // 2) Nombre de Root Fragment
        rootTAG = FragmentProfile.TAG;

        //==================================================================================
        // 3) Configurando el navigation drawer y animación del botón home
        configNavigationDrawer();

        //==================================================================================
        // 4) Asignando setLoginListener
        previousLoginListener = FirebaseCore.getInstance().getLoginListener();
        // The old listener is saved just above before being replaced, so onDestroy can restore it.
        // Registering this activity routes loginComplete and logoutComplete here.
        FirebaseCore.getInstance().clearLoginListener();
        FirebaseCore.getInstance().setLoginListener(this);

        //==================================================================================
        // 5) Asignando FragmentProfile como root
        setFragment(true, FragmentProfile.newInstance(), rootTAG);
    }

    /**
     * Called from onCreate after setSupportActionBar, because it needs the toolbar field. It fills
     * the drawer header with the user's name, photo and cover, wires the menu, attaches the drawer
     * toggle and installs drawerArrow. getMyUser must return a user here, since its name and photo
     * URL are read without a null check.
     */
    public void configNavigationDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);

        navView = findViewById(R.id.navview);

        // Marks the first menu entry as checked; onBackStackChanged does this again on returning
        // to the root.
        navView.getMenu().getItem(0).setChecked(true);
        // =============================================================================================
        // Configuración de la foto del header

        View headerView = navView.getHeaderView(0);

        CollectorTextView txtvUserHeader = headerView.findViewById(R.id.txtv_header_title);
        txtvUserHeader.setText(getMyUser().getFullName());

        ImageView imgvUserPhoto = headerView.findViewById(R.id.imgv_user_photo);
        ImageView imgvCover = headerView.findViewById(R.id.imgv_cover);

        if (FirebaseCore.getInstance().firebaseAuth.getCurrentUser() != null) {
            Log.d(FragmentAccount.TAG, FirebaseCore.getInstance().firebaseAuth.getCurrentUser().getUid());
            Log.d(FragmentAccount.TAG, "email: " + FirebaseCore.getInstance().firebaseAuth.getCurrentUser().getEmail());
        } else {
            Log.d(FragmentAccount.TAG, "user null");

        }
        String url = "";
        // Si la url guardada coincide con la del usuario autenticado se usa tal cual,
        // si no se construye la url del bucket de Storage
        if (FirebaseCore.getInstance().firebaseAuth.getCurrentUser() != null
                && FirebaseCore.getInstance().firebaseAuth.getCurrentUser().getPhotoUrl() != null
                && FirebaseCore.getInstance().firebaseAuth.getCurrentUser().getPhotoUrl().toString().equals(getMyUser().getPhotoUrl())) {
            url = FirebaseCore.getInstance().firebaseAuth.getCurrentUser().getPhotoUrl().toString();
        } else if (getMyUser().getPhotoUrl() != null) {
            url = builBucketdUrl(getMyUser().getPhotoUrl(), this);
        }

        Glide.with(this).load(url).into(imgvUserPhoto);

        if (getMyUser().getCoverUrl() != null) {
            String full_cover_url = "";
            // The cover address joins the storage start and bucket string resources, then /o/ and
            // the stored cover path.
            full_cover_url = getResources().getString(R.string.firebase_storage_start);
            full_cover_url += getResources().getString(R.string.google_storage_bucket);
            full_cover_url += "/o/" + getMyUser().getCoverUrl();
            Glide.with(this).load(full_cover_url).into(imgvCover);
        }

        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Home leaves for HomeActivity, and the profile entry only closes the drawer
                // because FragmentProfile is already the root. Logout only signs out of Firebase
                // Auth. My account pushes FragmentAccount onto the back stack, which makes
                // onBackStackChanged lock the drawer.
                switch (menuItem.getItemId()) {
                    case R.id.menu_home:
                        start(HomeActivity.class, true);
                        break;
                    case R.id.menu_my_profile:
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.menu_logout:
                        FirebaseCore.getInstance().firebaseAuth.signOut();
                        break;
                    case R.id.menu_my_account:
                        FragmentAccount fragmentAccount = FragmentAccount.newInstance();
                        setFragment(false, fragmentAccount, FragmentAccount.TAG);
                        break;
                }
                return true;
            }
        });

        // syncState makes the toggle's indicator match whether the drawer is currently open or
        // closed.
        mDrawerToggle = new ActionBarDrawerToggle(UserActivity.this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();

        // A separate white DrawerArrowDrawable then replaces the toolbar's navigation icon, so
        // onBackStackChanged can animate its progress.
        drawerArrow = new DrawerArrowDrawable(this);
        drawerArrow.setColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(drawerArrow);

        Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, null, drawerArrow, toolbar.getMenu(), this);
    }

    /**
     * Stores the given toolbar and configures it; a null toolbar is stored too, but only logged.
     */
    @Override
    public void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null)
            configToolbar(this.toolbar);
        else
            Log.d(TAG, "toolbar null");

    } // Asigna valor a atributo toolbar

    /**
     * Picks icons by back stack depth. With more than one entry, the up indicator is ic_menu and
     * the toolbar shows the white back image; with zero or one, the up indicator is the back image
     * and the toolbar shows drawerArrow. For example, one pushed fragment gives a count of 1, so
     * showBack is false. Without a support action bar, only the toolbar field changes.
     */
    @Override
    public void configToolbar(Toolbar toolbarAux) {
        // Configuración de ícono de inicio de toolbar dependiendo de si es
        // el root fragment el que se muestra o no.
        Log.d(TAG, "configToolbar");
        toolbar = null;
        toolbar = new Toolbar(this);
        toolbar = toolbarAux;

        if (getSupportActionBar() != null) {
            boolean showBack = getSupportFragmentManager().getBackStackEntryCount() > 1;

            if (showBack) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.album_ic_back_white);
            }

            if (showBack) {
                toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.album_ic_back_white));
            } else {
                toolbar.setNavigationIcon(drawerArrow);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the saved listener only while FirebaseCore still points at this activity, so a
        // listener registered later by another screen is left alone.
        if (FirebaseCore.getInstance().getLoginListener() == this) {
            FirebaseCore.getInstance().setLoginListener(previousLoginListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home opens the drawer and menu_add starts NewSerieActivity; every branch returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                return false;
            case R.id.menu_add:
                start(NewSerieActivity.class, false);
                return false;
            default:
                return false;
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setToolbarTitle(String title) {
        Log.d(TAG, "set Title");
        // The title is written only when both the toolbar and its title TextView exist; otherwise
        // the call is just logged.
        if (toolbar != null && textViewToolbarTitle != null) {
            textViewToolbarTitle.setText(title);
        } else {
            Log.d(TAG, "toolbar is null");
        }
    }

    /**
     * Non-root fragments use the same tag for the back stack entry and for the fragment, which
     * lets getActiveFragment find the top fragment by entry name. The activity registers itself as
     * a back stack listener on every call, before the commit.
     */
    @Override
    public void setFragment(boolean root, FragmentBase fragment, String tag) {
        // Si root es true reemplaza el fragment raíz sin agregarlo a la pila;
        // si es false agrega el fragment a la pila con el tag indicado
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();

        //onBackStackChanged es referencia a OnBackStackChangedListener
        fragmentManager.addOnBackStackChangedListener(this);
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (!root) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.add(R.id.container_main_home, fragment, tag);
        } else {
            fragmentTransaction.setCustomAnimations(0, 0,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            fragmentTransaction.replace(R.id.container_main_home, fragment, tag);
        }

        fragmentTransaction.commit();
    }

    /**
     * With an empty stack, the root is found by rootTAG; otherwise the top entry's name is looked
     * up as a fragment tag. For example, after opening my account once, the count is 1 and entry 0
     * is named FragmentAccount.TAG, so that fragment is returned. The result is null if no
     * fragment holds the tag.
     */
    public FragmentBase getActiveFragment() {
        // El último agregado en la pila

        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            return (FragmentBase) getSupportFragmentManager().findFragmentByTag(rootTAG);

        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return (FragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void selectUsername(String userID, int context) {

    }

    @Override
    public DrawerArrowDrawable getDrawerArrow() {
        return drawerArrow;
    }

    /**
     * Only an empty stack counts as root: there the drawer is unlocked, the navigation button
     * opens it and the toolbar theme is reapplied. Any other depth goes to configBackBehavior. The
     * arrow then animates over 250 ms to progress 0, the three-line shape, at root, or to 1, the
     * back arrow, above it.
     */
    @Override
    public void onBackStackChanged() {
        boolean isRoot = getSupportFragmentManager().getBackStackEntryCount() == 0;
        Log.d(TAG, "Tamaño: " + getSupportFragmentManager().getBackStackEntryCount());
        setTitle();
        if (isRoot) { // Es root, el botón de navegación abre el menú
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.openDrawer(Gravity.START);
                }
            });

            Utils.configThemeToolbar(toolbar, textViewToolbarTitle, this, null, drawerArrow, toolbar.getMenu(), this);

            navView.getMenu().getItem(0).setChecked(true);

        } else {     // No es root, el botón de navegación retrocede
            configBackBehavior();
        }

        ObjectAnimator anim = ObjectAnimator.ofFloat(drawerArrow, "progress", isRoot ? 0 : 1);
        anim.setDuration(250);
        anim.start();
    }

    /**
     * Locking the drawer closed stops swipes from opening it while a pushed fragment is on top,
     * and the navigation button pops one entry through onBackPressed.
     */
    public void configBackBehavior() {

        //1) Cerrar menú
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //2) Cambiar comportamiento del botón navigate al retroceder
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public TextView getTextViewToolbarTitle() {
        return textViewToolbarTitle;
    }

    /**
     * Copies the active fragment's title into both the toolbar title and the custom title view;
     * nothing happens when no active fragment is found.
     */
    @Override
    public void setTitle() {
        if (getActiveFragment() != null) {
            toolbar.setTitle(getActiveFragment().getTITLE());
            textViewToolbarTitle.setText(getActiveFragment().getTITLE());
            Log.d(TAG, getActiveFragment().getTITLE());
        }
    }

    /**
     * Back therefore never closes this activity from the root. From a pushed fragment, the default
     * handling pops the top entry, which triggers onBackStackChanged.
     */
    @Override
    public void onBackPressed() {
        // En el fragment raíz no se hace nada
        boolean isRoot = (getSupportFragmentManager().getBackStackEntryCount() == 0);
        if (!isRoot) {
            super.onBackPressed();
        }

    }

    /**
     * Looks up the current user in FirebaseCore's map of all users by CoreApp's uid; it returns
     * null when the map has no entry for that uid.
     */
    @Override
    public UserModel getMyUser() {
        UserModel myUser = (UserModel) FirebaseCore.getInstance().getAllUsersMap().get(CoreApp.getInstance().getUid());

        return myUser;
    }

    @Override
    public void loginComplete() {
    }

    /**
     * Starts LoginActivity first, then removes the login listener and calls clearInstance on
     * FirebaseCore, FiguresHelper and SerieHelper.
     */
    @Override
    public void logoutComplete() {
        start(LoginActivity.class, true);

        FirebaseCore.getInstance().clearLoginListener();
        FirebaseCore.getInstance();
        FirebaseCore.clearInstance();
        FiguresHelper.getInstance();
        FiguresHelper.clearInstance();
        SerieHelper.getInstance();
        SerieHelper.clearInstance();
    }
}
