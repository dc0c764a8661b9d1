/*
 * Supplies fixed, hard-coded lists of map locations by category. Each call builds a fresh mutable
 * List<Object> rather than returning a cached constant. Element 0 of every list is a header slot,
 * and every later element is a Place. In some categories the header is an autoboxed Integer
 * drawable resource id; in the others it is null. A consumer must therefore branch on index 0 or
 * on the element's runtime type before casting. pickRandomFamousPlaceIndex depends on that layout
 * in getFamousPlaces and draws indices from 1 upward, so it never returns the header slot.
 */
package com.mirenor.hdsatelliteview.earthmap.streetviewjavascript;

import com.mirenor.hdsatelliteview.earthmap.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The class has only static factory methods and no fields. No state carries over between calls,
 * and the methods can be called in any order.
 */
public class PlaceCatalog {

    // ==========================
    // Árvore de Sítios Históricos
    // ==========================
    public static List<Object> getHistoricSites() {
        // A new ArrayList on each call means a caller may add, remove or reorder elements without
        // affecting what the next call returns. The finished list has 26 elements: the header plus
        // 25 Places. So get(1) is the Trolltunga entry and get(25) is the last entry.
        List<Object> list = new ArrayList<>();

        // primeiro item: imagem de topo
        list.add(R.drawable.africa_top);

        // Constructor arguments go name, latitude, longitude, icon, so 60.1329731 is the latitude
        // and 6.7540072 the longitude. The compiler cannot catch the two doubles being swapped,
        // and a swapped pair still looks like a valid coordinate. The icons cycle af_f, af_s,
        // af_th, af_fo across the whole method, and the cycle does not restart at blank-line
        // groups. The 25th entry therefore gets af_f, because 25 = 6 × 4 + 1.
        list.add(new Place("Trolltunga", 60.1329731, 6.7540072, R.drawable.af_f));
        list.add(new Place("Norwegian Museum of Hydropower and Industry", 60.1239586, 6.5624022, R.drawable.af_s));
        list.add(new Place("Skåre, Norway", 59.8882747, 6.5939117, R.drawable.af_th));
        list.add(new Place("Odda (town)", 60.0359195, 6.4505792, R.drawable.af_fo));

        list.add(new Place("Sandnes", 60.0515955, 6.5236606, R.drawable.af_f));
        list.add(new Place("Ryfylke", 59.2361, 6.1781, R.drawable.af_s));
        list.add(new Place("Hovden, Nordland", 60.05282, 6.5458977, R.drawable.af_th));
        list.add(new Place("Buarbreen", 60.0508754, 6.5433491, R.drawable.af_fo));

        // This group holds ten entries, not four, and the list is not sorted by region. Longitudes
        // go from about 10.6 east to negative, western-hemisphere values partway through the
        // group, so insertion order is the only order a consumer gets.
        list.add(new Place("Hurum", 59.6643537, 10.5756555, R.drawable.af_f));
        list.add(new Place("Telemark Canal", 59.4115572, 8.2449547, R.drawable.af_s));
        list.add(new Place("Rauland", 59.7154873, 8.1507863, R.drawable.af_th));
        list.add(new Place("Creative Time", 40.715867, -73.9672083, R.drawable.af_fo));
        list.add(new Place("Frederick Douglass National Historic Site", 38.8634432, -76.9851776, R.drawable.af_f));
        list.add(new Place("Dexter Avenue Baptist Church", 32.3776103, -86.302531, R.drawable.af_s));
        list.add(new Place("Montgomery Greyhound Bus Station", 32.3745614, -86.3089192, R.drawable.af_th));
        list.add(new Place("Little Rock Central High School", 34.7367674, -92.2978303, R.drawable.af_fo));
        list.add(new Place("Edmund Pettus Bridge", 32.4055134, -87.0185233, R.drawable.af_f));
        list.add(new Place("Brown v. Board of Education", 39.0377953, -95.676163, R.drawable.af_s));

        list.add(new Place("Browns Chapel, West Virginia", 32.4125292, -87.0164585, R.drawable.af_th));
        list.add(new Place("Ebenezer Missionary Baptist Church", 33.7555119, -84.3743504, R.drawable.af_fo));
        list.add(new Place("16th Street Baptist Church", 33.5165549, -86.814605, R.drawable.af_f));
        list.add(new Place("Timeline of African-American history", 42.3599739, -71.0652022, R.drawable.af_s));

        // The final group has three entries. Nothing in the method depends on group size; only the
        // icon cycle keeps running, giving af_th, af_fo, af_f here.
        list.add(new Place("Daisy Bates House", 34.7218412, -92.2883267, R.drawable.af_th));
        list.add(new Place("Maggie L. Walker National Historic Site", 37.5477512, -77.4376857, R.drawable.af_fo));
        list.add(new Place("Martin Luther King Jr. National Historical Park", 33.7549838, -84.3732021, R.drawable.af_f));

        // Returns 26 elements, so valid Place indices run from 1 to 25.
        return list;
    }

    // ==========================
    // Árvore de Maravilhas do Mundo
    // ==========================
    public static List<Object> getWorldWonders() {
        // Builds 38 elements: the world_wonders_top header plus 37 Places. Like the other
        // factories, it returns a fresh mutable list on every call.
        List<Object> list = new ArrayList<>();

        // primeiro item: imagem de topo
        list.add(R.drawable.world_wonders_top);

        // Icons repeat ww_f, ww_s, ww_t, ww_fo every four entries. With 37 Places, the last one
        // (Quttinirpaaq National Park) lands on ww_f again, because 37 = 9 × 4 + 1.
        list.add(new Place("Kaaba", 21.4225, 39.826167, R.drawable.ww_f));
        list.add(new Place("The Shard", 51.5045, -0.0865, R.drawable.ww_s));
        list.add(new Place("White House", 38.8977, -77.0365, R.drawable.ww_t));
        list.add(new Place("Casa Milà", 41.392778, 2.163611, R.drawable.ww_fo));

        // Coordinate precision varies from three decimals (3.158) to seven. Each 0.001 degree of
        // latitude is about 111 m, so the three-decimal entries are only pinned to roughly a
        // hundred metres. Place stores the value as a double either way.
        list.add(new Place("Petronas Towers", 3.158, 101.712, R.drawable.ww_f));
        list.add(new Place("Lotus Temple", 28.553325, 77.2586, R.drawable.ww_s));
        list.add(new Place("Dome of the Rock", 31.778, 35.2354, R.drawable.ww_t));
        list.add(new Place("Dancing House", 50.075556, 14.414167, R.drawable.ww_fo));

        list.add(new Place("Lloyd's building", 51.513056, -0.082361, R.drawable.ww_f));
        list.add(new Place("Cologne Cathedral", 50.936389, 6.952778, R.drawable.ww_s));
        list.add(new Place("Milwaukee Art Museum", 43.0393, -87.8971, R.drawable.ww_t));
        list.add(new Place("St Paul's Cathedral", 51.513611, -0.098056, R.drawable.ww_fo));

        list.add(new Place("Leaning Tower of Pisa", 43.723056, 10.396389, R.drawable.ww_f));
        list.add(new Place("Saint Basil's Cathedral", 55.7525, 37.623056, R.drawable.ww_s));
        list.add(new Place("Empire State Building", 40.748433, -73.985656, R.drawable.ww_t));
        list.add(new Place("One World Trade Center", 40.712742, -74.013382, R.drawable.ww_fo));

        list.add(new Place("Flatiron Building", 40.741111, -73.989722, R.drawable.ww_f));
        list.add(new Place("Guggenheim Museum Bilbao", 43.268611, -2.933889, R.drawable.ww_s));
        list.add(new Place("Fallingwater", 39.906111, -79.468056, R.drawable.ww_t));
        list.add(new Place("Guggenheim Museum Bilbao", 43.268611, -2.933889, R.drawable.ww_fo));

        list.add(new Place("Fairmont Royal York", 43.646133, -79.381561, R.drawable.ww_f));
        list.add(new Place("Lake Toba", 2.560595, 98.9334381, R.drawable.ww_s));
        // Southern-hemisphere entries carry negative latitudes, for example -31.4667 for Hanging
        // Rock. Dropping the sign would move the point to the same distance north of the equator.
        list.add(new Place("Hanging Rock, New South Wales", -31.4667, 151.2, R.drawable.ww_t));
        list.add(new Place("Fiordland National Park", -46.7694757, 167.6448329, R.drawable.ww_fo));

        list.add(new Place("Castle Rock, Western Australia", -34.6957131, 117.9199792, R.drawable.ww_f));
        list.add(new Place("Cocos Island", 5.5478226, -87.0424315, R.drawable.ww_s));
        list.add(new Place("American University of Beirut", 33.8994671, 35.4795565, R.drawable.ww_t));
        list.add(new Place("Biskupin", 52.7885947, 17.7441732, R.drawable.ww_fo));

        // Latitudes here reach 79.6, and 81.7 at the end of the list. Both stay within the -90 to
        // 90 range that any latitude value must respect.
        list.add(new Place("Nordvest-Spitsbergen National Park", 79.6160327, 11.5243268, R.drawable.ww_f));
        list.add(new Place("Creative Time", 40.715867, -73.9672083, R.drawable.ww_s));
        list.add(new Place("Torres del Paine National Park", -50.9769726, -73.2230652, R.drawable.ww_t));
        list.add(new Place("House of the Signatories", 54.6823966, 25.2890868, R.drawable.ww_fo));

        list.add(new Place("Kruger National Park", -23.8934998, 31.5466864, R.drawable.ww_f));
        list.add(new Place("uKhahlamba-Drakensberg Park", -28.7525581, 28.8943047, R.drawable.ww_s));
        list.add(new Place("Gasadalur", 62.0939467, -7.413442, R.drawable.ww_t));
        list.add(new Place("Tórshavn", 62.0092822, -6.773106, R.drawable.ww_fo));

        // A lone final entry breaks the four-per-group layout, but only the icon cycle is
        // affected, and it simply continues.
        list.add(new Place("Quttinirpaaq National Park", 81.6760554, -76.3958141, R.drawable.ww_f));

        // Returns 38 elements, so valid Place indices run from 1 to 37.
        return list;
    }

    // ==========================
    // Lista de Seaports
    // ==========================
    public static List<Object> getSeaports() {
        // Here the header slot is null rather than a resource id. Reading get(0) into an int
        // unboxes null and throws NullPointerException. The list has 8 elements: the null header
        // plus 7 Places.
        List<Object> list = new ArrayList<>();

        // primeiro item: indicador de topo
        list.add(null);

        // Every seaport uses the same ic_accounting icon, so entries differ only by name and
        // coordinates. Trailing zeros such as -81.1517600 parse to the same double as -81.15176.
        list.add(new Place("Georgia Ports", 32.1284, -81.1517600, R.drawable.ic_accounting));
        list.add(new Place("Port of Houston", 29.7294200, -95.2681800, R.drawable.ic_accounting));
        list.add(new Place("Carolina ports", 32.77983, -79.9253500, R.drawable.ic_accounting));
        list.add(new Place("Port of Oakland", 37.7955400, -122.2792100, R.drawable.ic_accounting));
        list.add(new Place("Port of Miami", 25.77467, -80.1707900, R.drawable.ic_accounting));
        list.add(new Place("Port of Rotterdam", 51.9048400, 4.4845300, R.drawable.ic_accounting));
        list.add(new Place("Port of Busan", 35.1039500, 129.0428100, R.drawable.ic_accounting));

        return list;
    }

    // ==========================
    // Lista de Estações
    // ==========================
    public static List<Object> getStations() {
        // Builds 14 elements: a null header plus 13 Places, all sharing the ic_accounting icon.
        List<Object> list = new ArrayList<>();

        // primeiro item: indicador de topo
        list.add(null);

        // Several coordinates here repeat literals in getFamousPlaces exactly, e.g. 19.0945100,
        // 72.8676800 also appears for the Chhatrapati Shivaji Terminus entry there. The two lists
        // are separate literals, so editing one leaves the other unchanged.
        list.add(new Place("Chhatrapati Terminus, India", 19.0945100, 72.8676800, R.drawable.ic_accounting));
        list.add(new Place("Grand Central Terminal, USA", 40.7521900, -73.9772600, R.drawable.ic_accounting));
        list.add(new Place("Liege-Guillemins, Belgium", 50.6246, 5.5653200, R.drawable.ic_accounting));
        // A negative latitude with a positive longitude, as in -45.87567, 170.50801, puts the
        // point south of the equator and east of Greenwich.
        list.add(new Place("Dunedin Station, New Zealand", -45.87567, 170.50801, R.drawable.ic_accounting));
        list.add(new Place("Antwerp Central, Belgium", 51.2147100, 4.4205700, R.drawable.ic_accounting));
        list.add(new Place("Milano Centrale, Italy", 45.4860400, 9.2042800, R.drawable.ic_accounting));
        list.add(new Place("Istanbul Sirkeci, Turkey", 41.0036900, 28.9898700, R.drawable.ic_accounting));
        list.add(new Place("Haydarpasa Terminal, Turkey", 40.9960200, 29.0184400, R.drawable.ic_accounting));
        list.add(new Place("Luz Station, Brazil", -23.5353400, -46.6356600, R.drawable.ic_accounting));
        list.add(new Place("Caminho de Ferro Mozambique", -25.9708500, 32.5643100, R.drawable.ic_accounting));
        list.add(new Place("Atocha Station, Spain", 40.4069200, -3.6912400, R.drawable.ic_accounting));
        list.add(new Place("Helsinki Central, Finland", 60.1718000, 24.9400600, R.drawable.ic_accounting));
        list.add(new Place("Kuala Lumpur, Malaysia", 3.1388, 101.6866700, R.drawable.ic_accounting));

        return list;
    }


    // ==========================
    // Famous Places
    // ==========================
    public static List<Object> getFamousPlaces() {
        // Builds 54 elements: the famous_places header plus 53 Places. pickRandomFamousPlaceIndex
        // reads this size at call time, so nextInt(53) yields 0 to 52, and adding 1 gives 1 to 53.
        // Adding or removing Places adjusts that range automatically. Moving the header away from
        // index 0 would let the random index land on the Integer header instead of a Place.
        List<Object> list = new ArrayList<>();

        // primeiro item: imagem de topo
        list.add(R.drawable.famous_places);

        // The first seven entries reuse the coordinates from getSeaports but with fp icons instead
        // of ic_accounting. Icons cycle fp_f, fp_s, fp_t, fp_fo across all 53 entries without
        // resetting at group boundaries, so the final entry gets fp_f, because 53 = 13 × 4 + 1.
        list.add(new Place("Georgia Ports", 32.1284, -81.1517600, R.drawable.fp_f));
        list.add(new Place("Port of Houston", 29.7294200, -95.2681800, R.drawable.fp_s));
        list.add(new Place("North Carolina State Ports Authority", 32.77983, -79.9253500, R.drawable.fp_t));
        list.add(new Place("Port of Oakland", 37.7955400, -122.2792100, R.drawable.fp_fo));

        list.add(new Place("Port of Miami", 25.7746700, -80.1707900, R.drawable.fp_f));
        list.add(new Place("Port of Rotterdam", 51.9048400, 4.4845300, R.drawable.fp_s));
        list.add(new Place("Port of Busan", 35.1039500, 129.0428100, R.drawable.fp_t));
        list.add(new Place("Statue of Liberty", 40.6903100, -74.0442100, R.drawable.fp_fo));

        list.add(new Place("Eiffel tower", 48.8589000, 2.2935100, R.drawable.fp_f));
        list.add(new Place("Taj Mahal", 27.1746800, 78.0407300, R.drawable.fp_s));
        list.add(new Place("Sagrada Família", 41.4040100, 2.1751300, R.drawable.fp_t));
        // The name contains non-ASCII characters, so the source must be compiled as UTF-8 for the
        // string to come out as written.
        list.add(new Place("Louvre – Rivoli (Paris Métro)", 48.8607700, 2.3406880, R.drawable.fp_fo));

        list.add(new Place("Tower of London", 51.50783, -0.07548, R.drawable.fp_f));
        list.add(new Place("Roman Forum", 41.8927, 12.4852800, R.drawable.fp_s));
        list.add(new Place("Colosseum", 41.8899, 12.4933300, R.drawable.fp_t));
        list.add(new Place("Chhatrapati Shivaji Terminus railway station", 19.0945100, 72.8676800, R.drawable.fp_fo));

        list.add(new Place("Penn Central Transportation Co. v. New York City", 40.7521900, -73.9772600, R.drawable.fp_f));
        list.add(new Place("Liège-Guillemins railway station", 50.6246, 5.5653200, R.drawable.fp_s));
        list.add(new Place("Dunedin railway station", -45.8756700, 170.5080100, R.drawable.fp_t));
        list.add(new Place("Antwerpen-Centraal railway station", 51.2147100, 4.4205700, R.drawable.fp_fo));

        list.add(new Place("Milano Centrale railway station", 45.4860400, 9.2042800, R.drawable.fp_f));
        list.add(new Place("Sirkeci railway station", 41.0036900, 28.9898700, R.drawable.fp_s));
        list.add(new Place("Haydarpaşa railway station", 40.9960200, 29.0184400, R.drawable.fp_t));
        list.add(new Place("Luz Station", -23.5353400, -46.6356600, R.drawable.fp_fo));

        list.add(new Place("Mozambique Ports and Railways", -25.9708500, 32.5643100, R.drawable.fp_f));
        list.add(new Place("Madrid Atocha railway station", 40.4069200, -3.6912400, R.drawable.fp_s));
        list.add(new Place("Helsinki Central Station", 60.1718, 24.9400600, R.drawable.fp_t));
        list.add(new Place("Kuala Lumpur", 3.1388, 101.6866700, R.drawable.fp_fo));

        list.add(new Place("Buckingham Palace", 51.5018, -0.14137, R.drawable.fp_f));
        list.add(new Place("Acropolis of Athens", 37.97123, 23.7260700, R.drawable.fp_s));
        list.add(new Place("Siena", 43.3189100, 11.3309400, R.drawable.fp_t));
        list.add(new Place("Notre-Dame de Paris", 48.8523100, 2.3498100, R.drawable.fp_fo));

        list.add(new Place("Edinburgh Castle", 55.9487100, -3.2001300, R.drawable.fp_f));
        list.add(new Place("Tower Bridge", 51.50602, -0.07505, R.drawable.fp_s));
        list.add(new Place("Van Gogh Museum", 52.3584900, 4.8807300, R.drawable.fp_t));
        list.add(new Place("Stonehenge", 51.1791500, -1.8264300, R.drawable.fp_fo));

        list.add(new Place("London Eye", 51.5033240, -0.1195430, R.drawable.fp_f));
        list.add(new Place("Zandvoort", 52.3708500, 4.5338100, R.drawable.fp_s));
        list.add(new Place("Centre Georges Pompidou", 48.8603800, 2.3523500, R.drawable.fp_t));
        list.add(new Place("Ming tombs", 40.255149, 116.223556, R.drawable.fp_fo));

        // Kaaba also appears in getWorldWonders, with slightly different coordinates (21.4225,
        // 39.826167 there versus 21.422390, 39.825270 here). Comparing Places across lists by
        // exact double equality would treat them as different points.
        list.add(new Place("Kaaba", 21.422390, 39.825270, R.drawable.fp_f));
        list.add(new Place("Burj Khalifa", 25.1960700, 55.2730100, R.drawable.fp_s));
        list.add(new Place("Sagrada Familia", 41.4032000, 2.1735800, R.drawable.fp_t));
        list.add(new Place("Saint Basil's Cathedral", 55.7524500, 37.6238600, R.drawable.fp_fo));

        list.add(new Place("St. Peter's Basilica", 41.9031100, 12.4542200, R.drawable.fp_f));
        list.add(new Place("Westminster Abbey", 51.4998100, -0.1289100, R.drawable.fp_s));
        list.add(new Place("Church of the Nativity", 31.7043, 35.2078, R.drawable.fp_t));
        list.add(new Place("Church of Holy Sepulchre", 31.7785, 35.2296, R.drawable.fp_fo));

        // The groups shrink here to three entries and then two, but the icon cycle carries on.
        // These three get fp_f, fp_s, fp_t, and the final two get fp_fo and fp_f.
        list.add(new Place("SAINT MARK’S BASILICA", 45.4346, 12.3397, R.drawable.fp_f));
        list.add(new Place("Hagia Sophia ", 41.0086, 28.9802, R.drawable.fp_s));
        list.add(new Place("Ko Phi Phi Le", 7.68458, 98.7678, R.drawable.fp_t));

        list.add(new Place("Surfers Paradise, Queensland", -28.00072, 153.41691, R.drawable.fp_fo));
        list.add(new Place("Hilton Hawaiian Village", 21.28327, -157.84032, R.drawable.fp_f));

        // Returns 54 elements, the size that the random-index method below is built around.
        return list;
    }


    // ==========================
    // Lista de Beaches
    // ==========================
    public static List<Object> getBeaches() {
        // Builds 6 elements: a null header plus 5 Places. Several of these coordinates repeat
        // entries near the end of getFamousPlaces, e.g. 7.68458, 98.7678.
        List<Object> list = new ArrayList<>();

        // primeiro item: indicador de topo
        list.add(null);

        // Every entry uses the str drawable, which getRivers and getMountains also use. Across
        // those three lists, entries can only be told apart by name and coordinates.
        list.add(new Place("Maya Bay Thailand", 7.68458, 98.7678, R.drawable.str));
        list.add(new Place("Surfer’s Paradise, Australia", -28.00072, 153.41691, R.drawable.str));
        list.add(new Place("Waikiki Beach, Hawaii", 21.28327, -157.84032, R.drawable.str));
        list.add(new Place(".South Beach, United States", 25.78286, -80.12782, R.drawable.str));
        list.add(new Place("Negril, Jamaica", 18.28507, -78.34339, R.drawable.str));

        return list;
    }

    // ==========================
    // Lista de Rivers
    // ==========================
    public static List<Object> getRivers() {
        // Builds 11 elements: a null header plus 10 Places.
        List<Object> list = new ArrayList<>();

        // primeiro item: indicador de topo
        list.add(null);

        // Each river is reduced to a single point, because Place holds exactly one latitude and
        // longitude. A river's course cannot be stored in this list.
        list.add(new Place("Nile", 28.11734, 30.76593, R.drawable.str));
        list.add(new Place("Amazon", -2.82896, -60.74455, R.drawable.str));
        list.add(new Place("Yangtze", 30.51465, 112.86884, R.drawable.str));
        list.add(new Place("Mississippi", 38.41546, -92.11773, R.drawable.str));
        list.add(new Place("Yenisei", 60.068020, 89.498897, R.drawable.str));
        list.add(new Place("Yellow River", 37.9361, 120.72726, R.drawable.str));
        list.add(new Place("Ob", 66.816377, 68.988647, R.drawable.str));
        list.add(new Place("Paraná", -32.901227, -60.645905, R.drawable.str));
        list.add(new Place("Congo", -3.823951, 15.939144, R.drawable.str));
        list.add(new Place("Amur", 50.314723, 127.622681, R.drawable.str));

        return list;
    }


    // ==========================
    // Mountains
    // ==========================
    public static List<Object> getMountains() {
        // Builds 11 elements: a null header plus 10 Places, all sharing the str icon.
        List<Object> list = new ArrayList<>();

        // primeiro item: indicador de topo
        list.add(null);

        list.add(new Place("Mount Everest", 27.96848, 86.91864, R.drawable.str));
        list.add(new Place("K2", 35.8817, 76.5137, R.drawable.str));
        list.add(new Place("Kangchenjunga", 27.70249, 88.14754, R.drawable.str));
        list.add(new Place("Lhotse", 27.9617, 86.9331, R.drawable.str));
        list.add(new Place("Makalu", 27.88564, 87.09160, R.drawable.str));
        // The literals 28.10000 and 86.65000 parse to the same doubles as 28.1 and 86.65; trailing
        // zeros do not add stored precision.
        list.add(new Place("Cho Oyu", 28.10000, 86.65000, R.drawable.str));
        list.add(new Place("Dhaulagiri", 28.69653, 83.49297, R.drawable.str));
        list.add(new Place("Manaslu", 28.55011, 84.55980, R.drawable.str));
        list.add(new Place("Nanga Parbat", 35.23750, 74.58914, R.drawable.str));
        list.add(new Place("Annapurna", 28.59611, 83.82028, R.drawable.str));

        return list;
    }

    // ==========================
    // Airports
    // ==========================
    public static List<Object> getAirports() {
        // Builds 17 elements: the airport_top header plus 16 Places.
        List<Object> list = new ArrayList<>();

        // primeiro item: imagem de topo
        list.add(R.drawable.airport_top);

        // Icons cycle ap_f, ap_t, ap_th, ap_fo. Sixteen entries make exactly four full cycles, so
        // the last entry gets ap_fo.
        list.add(new Place("Itami Airport", 34.7902333, 135.4423773, R.drawable.ap_f));
        list.add(new Place("Málaga Airport", 36.6754995, -4.4903924, R.drawable.ap_t));
        list.add(new Place("Dublin Airport", 53.4260792, -6.2506969, R.drawable.ap_th));
        list.add(new Place("New Chitose Airport", 42.787752, 141.6813575, R.drawable.ap_fo));

        list.add(new Place("New Ishigaki Airport", 24.3908654, 124.2456917, R.drawable.ap_f));
        list.add(new Place("Taipei Songshan Airport", 25.0637089, 121.5525828, R.drawable.ap_t));
        list.add(new Place("Falcone Borsellino Airport", 38.1864620, 13.1053114, R.drawable.ap_th));
        list.add(new Place("Hamad International Airport", 25.2618105, 51.6134273, R.drawable.ap_fo));

        list.add(new Place("Narita International Airport", 35.5506372, 139.7888255, R.drawable.ap_f));
        // Juanda and Cataratas del Iguazú carry negative latitudes, south of the equator. The
        // other airports here are north of it.
        list.add(new Place("Juanda International Airport", -7.3831066, 112.7754990, R.drawable.ap_t));
        list.add(new Place("Incheon International Airport", 37.4478010, 126.4535252, R.drawable.ap_th));
        list.add(new Place("Kaohsiung International Airport", 22.5713796, 120.3404205, R.drawable.ap_fo));

        list.add(new Place("Villahermosa International Airport", 17.9927125, -92.8186140, R.drawable.ap_f));
        list.add(new Place("Orio al Serio International Airport", 45.6657674, 9.6995149, R.drawable.ap_t));
        list.add(new Place("Mineta San José International Airport", 37.3699318, -121.9297344, R.drawable.ap_th));
        list.add(new Place("Cataratas del Iguazú International Airport", -25.7313788, -54.4759437, R.drawable.ap_fo));

        // Returns 17 elements, so valid Place indices run from 1 to 16.
        return list;
    }

    // random index of a place in the famous places list, skipping the header at index 0
    public static int pickRandomFamousPlaceIndex() {
        // nextInt(n) returns 0 to n-1, so with size() of 54 this yields 1 to 53: every Place and
        // never the header resource id. If the list ever held fewer than two elements, nextInt
        // would throw IllegalArgumentException.
        // Each call rebuilds the whole list just to read its size, and creates a new Random.
        return 1 + new Random().nextInt(getFamousPlaces().size() - 1);
    }
}
