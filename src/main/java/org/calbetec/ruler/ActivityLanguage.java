/*
 * Lists the shipped languages as a single-choice list with the stored one checked; a tap saves the
 * tag under preference_language and closes the screen. Applier, registered by the application,
 * reads that tag as each activity is created and sets its resources' locale, using the system
 * locale for the empty tag.
 */
package org.calbetec.ruler;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Arrays;
import java.util.Locale;
import org.calbetec.common.settings.AppSettings;

/**
 * Chooses the app's language: the device default or one whose strings the app ships. The choice
 * is stored in AppSettings, and Applier gives it to every screen created afterwards.
 */
public class ActivityLanguage extends AppCompatActivity implements AdapterView.OnItemClickListener {

  /** Tags of the languages whose strings the app ships; "" is the device default. */
  private static final String[] TAGS = {"", "en"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final String[] names = new String[TAGS.length];
    for (int i = 0; i < TAGS.length; i++) {
      final Locale locale = Locale.forLanguageTag(TAGS[i]);
      // Each language is named in itself, so "en" reads as English whatever the current locale.
      names[i] = TAGS[i].isEmpty() ? getString(R.string.language_default) : locale.getDisplayName(locale);
    }
    final ListView list = new ListView(this);
    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
    // indexOf gives -1 when the stored tag is not in TAGS.
    list.setItemChecked(Arrays.asList(TAGS).indexOf(getLanguage()), true);
    list.setOnItemClickListener(this);
    setContentView(list);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    AppSettings.Companion.getInstance().putStringForKey(getString(R.string.preference_language), TAGS[position]);
    // Screens already open keep their locale, since Applier only acts when a screen is created.
    finish();
  }

  private static String getLanguage() {
    return AppSettings.Companion.getInstance().getString(R.string.preference_language, "");
  }

  /** Gives each screen, as it is created, the stored language. The application registers it. */
  public static final class Applier implements Application.ActivityLifecycleCallbacks {
    /**
     * This runs inside the activity's own super.onCreate, so layouts inflated and strings read
     * after that use the chosen locale.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      final Resources resources = activity.getResources();
      // A copy is edited so the resources' configuration changes only through updateConfiguration.
      final Configuration config = new Configuration(resources.getConfiguration());
      final String tag = getLanguage();
      // Resources.getSystem carries the device's configuration, untouched by this app's updates,
      // so the empty tag restores the device language.
      config.setLocale(tag.isEmpty() ? Resources.getSystem().getConfiguration().locale : Locale.forLanguageTag(tag));
      resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
  }
}
