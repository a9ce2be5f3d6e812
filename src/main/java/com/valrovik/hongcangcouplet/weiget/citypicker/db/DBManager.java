/*
 * Loads the city list from a bundled asset text file, one city per line as name and pinyin
 * separated by a comma, and returns it sorted by pinyin. A read error is printed and ends reading,
 * and the cities parsed before it are still sorted and returned.
 */
package com.valrovik.hongcangcouplet.weiget.citypicker.db;

import android.content.Context;

import com.valrovik.hongcangcouplet.weiget.citypicker.model.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 国内城市数据，来自 assets/cities.txt（每行“城市名,拼音”）
 */
public class DBManager {

    private static final String CITY_FILE = "cities.txt";
    private final Context mContext;

    public DBManager(Context context) {
        this.mContext = context;
    }

    /**
     * 所有城市，按拼音排序；读取失败时返回已读到的部分
     */
    public List<City> getAllCities() {
        List<City> cities = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(mContext.getAssets().open(CITY_FILE), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.trim().split(",");
                    // A line without exactly one separating comma, such as an empty line or a name
                    // with no pinyin, is dropped without notice.
                    if (fields.length == 2) {
                        cities.add(new City(fields[0], fields[1]));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City c1, City c2) {
                // Plain String comparison, so the order is by character code and case sensitive,
                // which keeps pinyins with the same leading character next to each other.
                return c1.getPinyin().compareTo(c2.getPinyin());
            }
        });
        return cities;
    }
}
