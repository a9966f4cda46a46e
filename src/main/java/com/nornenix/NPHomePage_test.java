/*
 * Builds a two-column home grid of service tiles from a fixed table of thirteen menu codes,
 * keeping only codes present in AppConfig.npRights and always ending with a settings tile.
 * onCreate first writes the global AppConfig settings and colours the container, then either
 * requests the menu from the server or, when rights are already held, calls setupMenu directly; it
 * also requests the news list and shows or hides the scrolling news line. setupMenu pairs code,
 * title and icon purely by index, so getMenuCodes, loadMenuTitles and the icon array must keep the
 * same order and length. Views are fetched through findCachedView.
 */
package com.nornenix;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ResponseDispatcher;

import androidx.appcompat.app.AlertDialog;
import dialogs.BackDialogClickListener;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import md.AppConfig;
import model.GridItem;
import model.HomeMenuItem;


import app.adapter.MultiViewAdapter2;

import news.NewsState;

import app.qrcode.DispatchTask;

public final class NPHomePage_test extends MainActivity {

   public static final int defaultIndex = 0;
   /**
    * Menu code to HomeMenuItem; setupMenu rebuilds it with all thirteen entries whenever it starts
    * from an empty menu list.
    */
   public HashMap menuItemMap;
   public HomeMenuItem currentMenuItem;
   /**
    * Icons of the granted entries, packed from index 0 in the same order as allowedTitles; slots
    * past the granted count stay 0.
    */
   public int[] drawableFetch;
   public String menuTitle;
   public StringBuilder newsBuilder;
   public TextView newsView;
   /**
    * Tiles handed to the grid adapter. It must be non-null before setupMenu runs: an empty list
    * triggers a full rebuild, a non-empty one is reused as it is.
    */
   public ArrayList menuItems;
   /** The tile titles, refreshed by loadMenuTitles. */
   public String utilityTitle = "";
   public String otherUtilityTitle = "";
   public String walletTitle = "";
   public String ipCreditTitle = "";
   public String aepsTitle = "";
   public String aadharpayTitle = "";
   public String miniAtmTitle = "";
   public String cmsTitle = "";
   public String paytmUpiTitle = "";
   public String reportTitle = "";
   public String kycTitle = "";
   public String myBankTitle = "";
   /** The grid tile being built. */
   public GridItem gridItem;
   /**
    * View id to View for findCachedView; entries are kept for the life of the activity.
    */
   public final LinkedHashMap viewCache = new LinkedHashMap();

   /**
    * Index i here pairs with title i from loadMenuTitles and icon i in setupMenu, so "181" at
    * index 7 gets the cms title and "171" at index 8 the following one; reordering one array
    * without the others mislabels tiles. A new array is built on each call.
    */
   public final String[] getMenuCodes() {
      return new String[]{"101", "111", "121", "131", "141", "151", "161", "181", "171", "901", "501", "502", "503"};
   }

   /**
    * Looks a view up once and keeps it; a null result is not stored, so a missing id is searched
    * again on the next call.
    */
   public final View findCachedView(int viewId) {
      LinkedHashMap cache = this.viewCache;
      Integer key = viewId;
      Object cached = cache.get(key);
      if (cached == null) {
         View found = this.findViewById(viewId);
         if (found != null) {
            cache.put(key, found);
         }

         cached = found;
      }

      return (View)cached;
   }

   /**
    * Reads the thirteen tile titles from resources in menu-code order, storing twelve in fields;
    * the last one, the settlement title, exists only in the returned array.
    */
   public final String[] loadMenuTitles() {
      String title = this.getResources().getString(com.norvoria.R.string.utility);
      utilityTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.npotherutility);
      otherUtilityTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.wallet);
      walletTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.txt_npipcreditcard);
      ipCreditTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.aeps);
      aepsTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.aadharpay);
      aadharpayTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.miniatm);
      miniAtmTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.cms);
      cmsTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.paytmupi);
      paytmUpiTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.report);
      reportTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.txt_npkyc);
      kycTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.txt_npmybank);
      myBankTitle = title;
      title = this.getResources().getString(com.norvoria.R.string.txt_npsettlemnet);
      String[] tileTitle = new String[]{utilityTitle, otherUtilityTitle, walletTitle, ipCreditTitle, aepsTitle, aadharpayTitle, miniAtmTitle, cmsTitle, paytmUpiTitle, reportTitle, kycTitle, myBankTitle, title};
      return tileTitle;
   }

   public final void setupMenu() {
      ArrayList items = this.menuItems;
      int size = items.size();
      // Only an empty list is rebuilt; a list already holding tiles goes to a new adapter
      // unchanged, so calling setupMenu again just reattaches the grid.
      if (size == 0) {
         this.menuItemMap = new HashMap();
         String[] titles = this.loadMenuTitles();

         // One HomeMenuItem is made per menu code and filed under that code, so the map holds all
         // thirteen entries whatever the rights are.
         for(int index = 0; index < 13; ++index) {
            this.currentMenuItem = new HomeMenuItem();
            HomeMenuItem menuItem = this.currentMenuItem;
            menuItem.title = titles[index];
            int[] icons = new int[]{com.norvoria.R.drawable.icnp_utilityservice,
                  com.norvoria.R.drawable.icnp_other, com.norvoria.R.drawable.icnp_wallet,
                  com.norvoria.R.drawable.icnp_creditcard, com.norvoria.R.drawable.icnp_aeps,
                  com.norvoria.R.drawable.np_adhar, com.norvoria.R.drawable.icnp_atm,
                  com.norvoria.R.drawable.icnp_cms, com.norvoria.R.drawable.icnp_paytmupi,
                  com.norvoria.R.drawable.icnp_report, com.norvoria.R.drawable.icnp_kyc,
                  com.norvoria.R.drawable.icnp_bank, com.norvoria.R.drawable.icnp_fund};
            menuItem.iconRes = icons[index];
            String[] codes = this.getMenuCodes();
            HashMap itemMap = this.menuItemMap;
            String code = codes[index];
            menuItem = this.currentMenuItem;
            itemMap.put(code, menuItem);
         }

         this.loadMenuTitles();
         String[] allowedTitles = new String[13];
         this.drawableFetch = new int[13];
         int count = 0;

         // keep only the entries whose menu code is among the granted rights
         for(int index = 0; index < 13; ++index) {
            // Entries keep menu-code order, not npRights order, and a code listed twice in
            // npRights still yields one entry. Example: rights {"901","101"} give allowedTitles
            // [utility title, report title] with count 2.
            String[] rights = AppConfig.npRights;
            String code = this.getMenuCodes()[index];
            if (Arrays.asList(Arrays.copyOf(rights, rights.length)).contains(code)) {
               HashMap itemMap = this.menuItemMap;
               HomeMenuItem menuItem = null;
               if (itemMap != null) {
                  menuItem = (HomeMenuItem)itemMap.get(this.getMenuCodes()[index]);
               }

               // count only grows on a match, so granted entries fill the first count slots with
               // no gaps.
               allowedTitles[count] = menuItem.title;
               this.drawableFetch[count] = menuItem.iconRes;
               ++count;
            }
         }

         // A fresh list replaces the empty one that triggered the rebuild.
         this.menuItems = new ArrayList();
         int position = 0;

         while(true) {
            if (position >= 13) {
               // the settings tile is always added last
               this.gridItem = new GridItem();
               String settingsTitle = this.getResources().getString(com.norvoria.R.string.npsettings);
               this.gridItem.title = settingsTitle;
               this.gridItem.iconRes = com.norvoria.R.drawable.npsettings;
               this.menuItems.add(this.gridItem);
               break;
            }

            // All 13 slots are scanned; slots past count are still null from array creation and
            // fail this check, so only granted entries become tiles.
            String title = allowedTitles[position];
            if (title != null) {
               // An icon id of 0 counts as no icon, so such an entry is left out even when
               // granted.
               if (this.drawableFetch[position] != 0) {
                  this.gridItem = new GridItem();
                  this.gridItem.title = title;
                  this.gridItem.iconRes = this.drawableFetch[position];
                  this.menuItems.add(this.gridItem);
               }
            }

            ++position;
         }
      }

      ArrayList itemList = this.menuItems;
      MultiViewAdapter2 adapter = null;
      if (itemList != null) {
         adapter = new MultiViewAdapter2(this, itemList);
      }

      ((RecyclerView)this.findCachedView(com.norvoria.R.id.other_recycler_view)).setLayoutManager(new GridLayoutManager(this, 2));
      ((RecyclerView)this.findCachedView(com.norvoria.R.id.other_recycler_view)).setItemAnimator(new DefaultItemAnimator());
      ((RecyclerView)this.findCachedView(com.norvoria.R.id.other_recycler_view)).setAdapter(adapter);
   }

   @Override
   public final void onBackPressed() {
      // The message is a fixed English string, while the buttons take the platform yes/no texts
      // from the builder's context. No just closes the dialog and Yes goes to
      // BackDialogClickListener; super is not called, so back alone never closes this screen.
      AlertDialog.Builder builder = new AlertDialog.Builder(this, 2);
      builder.setTitle(com.norvoria.R.string.app_name);
      builder.setMessage("Do you want to exit?");
      Context context = builder.getContext();
      builder.setNegativeButton(context.getText(android.R.string.no), null);
      BackDialogClickListener listener = new BackDialogClickListener(3, this);
      builder.setPositiveButton(context.getText(android.R.string.yes), listener);
      builder.create().show();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(com.norvoria.R.layout.np_home_page);
      this.getIntent();
      // The global settings are written here, before the colour parse and the requests below read
      // them.
      AppConfig.appId = "YOUR_APP_ID";
      AppConfig.appToken = "Zu/fwyHe3EhZWklwZzBkdGJmaGhjY2NvcWhxdEFLR012RU9xOFVLUE1qRU5MMDI5R2JrSURhSUo0aW9DQ3MwU3hjeWdTV2dxQUlOTlIyVnRvVFI=";
      AppConfig.appTitle = "NP";
      AppConfig.latitude = "23.022505";
      AppConfig.longitude = "72.571365";
      AppConfig.fallbackLatitude = "23.022505";
      AppConfig.baseUrl = "http://203.0.113.8/api/";
      AppConfig.baseUrl = "https://api.rechargeapp.example/api/";
      AppConfig.themeColor = "#0400a7";
      AppConfig.defaultMenuCode = "901";
      AppConfig.useMenuApi = true;
      AppConfig.dbVersion = 5;
      LinearLayout container = (LinearLayout)this.findCachedView(com.norvoria.R.id.npllcontainer);
      int themeColor = Color.parseColor(AppConfig.themeColor);
      container.setBackgroundColor(themeColor);
      // useMenuApi is set true just above, so the menu request is sent and its reply goes to
      // ResponseDispatcher. The other branch builds the grid from rights already held, resetting
      // menuItems to an empty list so setupMenu does a full build; with no rights, no grid is
      // built.
      if (AppConfig.useMenuApi) {
         this.sendRequest("<REQTYPE>NPWAGAM</REQTYPE>", "NPWA_GetAppMenu", this, new ResponseDispatcher(25, this));
      } else if (AppConfig.npRights.length > 0) {
         this.menuItems = new ArrayList();
         this.setupMenu();
      }

      this.newsView = (TextView)this.findViewById(com.norvoria.R.id.tv_npnewslist);
      this.newsBuilder = new StringBuilder();
      // The shared news list is emptied before the request is sent, so its reply starts from
      // nothing.
      NewsState.newsItems = new ArrayList();
      this.sendRequest("<REQTYPE>NPWAGNL</REQTYPE>", "NPWA_GetNewsList", this, new DispatchTask(24, this));
      NewsState.shouldLoadNews = false;
      // Visibility depends on NewsState.newsText at this point, which must not be null. 8 is GONE
      // and 0 is VISIBLE.
      if (NewsState.newsText.equals("")) {
         this.newsView.setVisibility(8);
      } else {
         this.newsView.setVisibility(0);
         this.newsView.setSelected(true);
         this.newsView.setSingleLine(true);
         this.newsView.setText(NewsState.newsText);
      }
   }

    /** defaultIndex under the name the menu-rights reply handler reads. */
    public static final int requestCode = defaultIndex;
}
