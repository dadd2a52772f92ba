package com.telnenia.xningmedia.module.service;

import static org.junit.Assert.assertEquals;

import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.StubServerRule;
import com.telnenia.xningmedia.Ui;
import com.telnenia.xningmedia.module.service.activity.WeatherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheWeatherOfTheDevicesLocation() {
        Ui.locationOn();
        WeatherActivity a = Ui.start(WeatherActivity.class, Ui.intent(WeatherActivity.class).putExtra("type", 1));
        Ui.waitFor(() -> !Ui.text(a, R.id.tmp).isEmpty());
        assertEquals("兴宁区", Ui.text(a, R.id.title_text));
        assertEquals("27", Ui.text(a, R.id.tmp));
        assertEquals("24°C/31°C", Ui.text(a, R.id.tmp_today));
        assertEquals("78%", Ui.text(a, R.id.hum));
        assertEquals("强", Ui.text(a, R.id.uv_index));
        assertEquals("良", Ui.text(a, R.id.air));
    }
}
