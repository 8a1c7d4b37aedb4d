/*
 * Country picker that returns the chosen country to its caller. initData builds the list on a
 * background thread from the device's available locales. It keeps one entry per distinct display
 * country name, translated through AppConfig and paired with the locale's country code, and then
 * hands the list to the SelectView on the UI thread. Selecting an entry finishes with RESULT_OK
 * and the SelectModel under the extra model. Cancelling finishes without setting a result.
 */
package com.zalnozo.cam.app.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.cretin.tools.select.model.SelectModel;
import com.cretin.tools.select.view.SelectView;
import com.zalnozo.cam.R;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listener.CitySelectListener;

public class SelectCountryActivity extends Prc0912WithBackActivity {

  public SelectView citySelectView;

  public static void startForResult(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, SelectCountryActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_select_country;
  }

  @Override
  public void initData() {
    super.initData();

    // Scanning every locale runs off the main thread. Only the final hand-off touches views.
    new Thread() {
      @Override
      public void run() {
        List<SelectModel> list = new ArrayList<>();

        Locale[] locales = Locale.getAvailableLocales();
        List<String> countries = new ArrayList<String>();
        for (int i = 0; i < locales.length; i++) {
          String country = locales[i].getDisplayCountry();
          if (!TextUtils.isEmpty(country)) {
            System.out.println(country + "," + locales[i].getCountry() + "," + locales[i].getDisplayLanguage() + "," + locales[i].getDisplayName());
            // Duplicates are checked on the untranslated display name. Locales that share a
            // country but differ in language give the same name, so only the first of them adds an
            // entry.
            if (!countries.contains(country)) {
              countries.add(country);

              String countryName = country.trim();
              countryName = AppConfig.translateCountry(countryName);

              list.add(new SelectModel(countryName, locales[i].getCountry()));
            }
          }
        }
        // setData must run on the UI thread. It also reads citySelectView, which initView assigns,
        // so that must happen before the list is delivered.
        runOnUiThread(() -> showCountries(list));
      }

      public final void showCountries(List<SelectModel> list) {
        citySelectView.setData(list);
      }
    }.start();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    citySelectView = findViewById(R.id.city_view);
    citySelectView.setOnCitySelectListener(new CitySelectListener() {
      @Override
      public void onCancel() {
        finish();
      }

      @Override
      public void onSelect(SelectModel selectModel) {
        Intent intent = new Intent();
        intent.putExtra("model", selectModel);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }
}
