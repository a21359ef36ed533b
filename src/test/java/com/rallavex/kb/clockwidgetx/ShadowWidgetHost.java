package com.rallavex.kb.clockwidgetx;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Test-side home screen: Robolectric's AppWidgetManager drops updates sent to a provider's
 * ComponentName, so they go to every widget of that provider, as the real host does; and it has no
 * way to take a widget off, which the host does before it tells the provider.
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetHost extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }

    public void remove(int id) {
        ReflectionHelpers.<Map<Integer, ?>>getField(this, "widgetInfos").remove(id);
    }
}
