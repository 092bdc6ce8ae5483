package com.solraro.ys.ran.model;

/**
 * The weather the server finds for a place: city, sky and temperature in °C.
 */
public class WeatherEntity {
    private String city;
    private String weather;
    /**
     * This is a String, not a number, so parse it before comparing or computing with it.
     */
    private String temperature;

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
