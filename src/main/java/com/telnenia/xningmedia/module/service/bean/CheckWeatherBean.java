/*
 * Maps the weather response to plain getters: a list of result blocks, each with current
 * conditions, a daily forecast list and a lifestyle list.
 */
package com.telnenia.xningmedia.module.service.bean;

import java.util.List;

/**
 * 和风天气 s6 接口的返回（只含天气界面读取的字段）
 */
public class CheckWeatherBean {
    /**
     * Nothing here assigns the lists or nested beans, so each is null unless filled from the
     * response; check before indexing.
     */
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        private NowBean now;
        private List<DailyForecastBean> daily_forecast;
        private List<LifestyleBean> lifestyle;

        public NowBean getNow() {
            return now;
        }

        public List<DailyForecastBean> getDaily_forecast() {
            return daily_forecast;
        }

        public List<LifestyleBean> getLifestyle() {
            return lifestyle;
        }

        public static class NowBean {
            /**
             * Values stay strings, so callers format or parse tmp, hum and wind_sc themselves.
             */
            private String tmp;
            private String cond_txt;
            private String hum;
            private String wind_sc;

            public String getTmp() {
                return tmp;
            }

            public String getCond_txt() {
                return cond_txt;
            }

            public String getHum() {
                return hum;
            }

            public String getWind_sc() {
                return wind_sc;
            }
        }

        public static class DailyForecastBean {
            private String tmp_min;
            private String tmp_max;

            public String getTmp_min() {
                return tmp_min;
            }

            public String getTmp_max() {
                return tmp_max;
            }
        }

        public static class LifestyleBean {
            /**
             * Only brf is mapped for each lifestyle entry.
             */
            private String brf;

            public String getBrf() {
                return brf;
            }
        }
    }
}
