/*
 * Resolves a digit-only phone number into a pair of Android string resource ids: one for a city
 * and one for a number category. It uses in-memory SparseIntArray tables and a SQLite database
 * reached through ActionDispatcher2. getInstance builds one shared instance on its first
 * successful call, filling four tables keyed by three-digit mobile prefixes, by area digits plus
 * 10000, by five-digit numbers and by city ids; later calls return that object unchanged.
 * lookupPhoneInfo tests three exact numbers first, then five-digit numbers starting with 1, then
 * numbers starting with 0, and finally numbers of seven or more digits starting with 1. For that
 * last kind it reads the row at the position given by digits four to seven from a table named
 * after the first three digits, and maps that row's Name value through the city table. A 0 in
 * either slot means no resource was found, and null means the number was rejected.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.helper.callerloc.db.WriteToSD;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;

/**
 * Keeps the lookup tables in public fields of one cached instance. Within this class they are
 * filled once inside getInstance and afterwards only read by lookupPhoneInfo. Anything that
 * reassigns a field from outside therefore changes every later lookup on the shared object.
 */
public final class PhoneInfoLookup {
    /**
     * Cached shared instance. It is assigned only after every table is filled, so it stays null if
     * the first build throws, and the next getInstance call starts the whole build again.
     */
    public static PhoneInfoLookup instance;

    /**
     * City id to string resource. Keys are the integer values read from the Name column of the
     * prefix tables, and each resource name is A plus the key zero-padded to four digits, e.g. 101
     * maps to A0101. Filled by initCityMap and read only when a mobile-branch lookup found a row.
     */
    public SparseIntArray cityResIds;
    /**
     * Maps the first three digits of a long number starting with 1 to a resource; 13912345678 uses
     * key 139. A prefix with no entry makes get return 0, which lookupPhoneInfo turns into a null
     * result before any database work.
     */
    public SparseIntArray cardInfoResIds;
    /**
     * Maps 10000 plus the digits that follow a leading 0 to a resource named B plus the key. For
     * example, 0101234567 takes "10" and looks up 10010, while 03511234567 takes "351" and looks
     * up 10351.
     */
    public SparseIntArray operatorResIds;
    /**
     * Maps five-digit numbers starting with 1, keyed by their own value, to a resource.
     * lookupPhoneInfo reads it only for inputs of exactly five digits.
     */
    public SparseIntArray phoneInfoResIds;

    /**
     * Returns the cached instance, building it on first use. The context matters only on that
     * first call, where it is passed to a new WriteToSD. Once instance is set, the argument is
     * ignored and no table is rebuilt.
     */
    public static PhoneInfoLookup getInstance(MainActivity context) {
        if (instance == null) {
            // Tables are filled on a local object and stored in instance only at the end. An
            // exception from WriteToSD, from the database getter or from initCityMap therefore
            // leaves instance null instead of half built.
            PhoneInfoLookup newInstance = new PhoneInfoLookup();
            // These assignments repeat the field defaults; each table is replaced by a new
            // SparseIntArray below before the object is published.
            newInstance.cityResIds = null;
            newInstance.cardInfoResIds = null;
            newInstance.operatorResIds = null;
            newInstance.phoneInfoResIds = null;
            // The new object is not kept, so only what its constructor does has any effect. It
            // runs before the getTelInfoDatabase call, and that order is kept for whatever the
            // constructor sets up.
            new WriteToSD(context);
            // The return value is unused here. lookupPhoneInfo reads the database through
            // ActionDispatcher2.getTelInfoDatabase() again at query time.
            ActionDispatcher2.getTelInfoDatabase();
            // initCityMap always assigns a fresh map, so calling it again would rebuild cityResIds
            // from scratch rather than merge entries.
            newInstance.initCityMap();
            // SparseIntArray keeps keys sorted on insert, so the order of the put calls below has
            // no effect on lookups. A repeated key would overwrite the earlier value, but each key
            // appears once here.
            newInstance.cardInfoResIds = new SparseIntArray();
            // Example: lookupPhoneInfo("13012345678") takes "130", reads this entry and sets
            // second to card_info_1 before looking up the city.
            newInstance.cardInfoResIds.put(130, R.string.card_info_1);
            // Several prefixes share one resource: 130, 131, 132, 155, 156, 185 and 186 all map to
            // card_info_1. Only four distinct resources are used across the whole table.
            newInstance.cardInfoResIds.put(131, R.string.card_info_1);
            newInstance.cardInfoResIds.put(132, R.string.card_info_1);
            newInstance.cardInfoResIds.put(133, R.string.card_info_3);
            newInstance.cardInfoResIds.put(134, R.string.card_info_2);
            newInstance.cardInfoResIds.put(135, R.string.card_info_2);
            newInstance.cardInfoResIds.put(136, R.string.card_info_2);
            newInstance.cardInfoResIds.put(137, R.string.card_info_2);
            newInstance.cardInfoResIds.put(138, R.string.card_info_2);
            newInstance.cardInfoResIds.put(139, R.string.card_info_2);
            // Gaps matter: 140 to 144, 146, 148, 149 and 154 have no key. A number such as
            // 14012345678 gets 0 from get and returns null without opening a cursor.
            newInstance.cardInfoResIds.put(145, R.string.card_info_4);
            newInstance.cardInfoResIds.put(147, R.string.card_info_2);
            newInstance.cardInfoResIds.put(150, R.string.card_info_2);
            newInstance.cardInfoResIds.put(151, R.string.card_info_2);
            newInstance.cardInfoResIds.put(152, R.string.card_info_2);
            newInstance.cardInfoResIds.put(153, R.string.card_info_3);
            newInstance.cardInfoResIds.put(155, R.string.card_info_1);
            newInstance.cardInfoResIds.put(156, R.string.card_info_1);
            newInstance.cardInfoResIds.put(157, R.string.card_info_2);
            newInstance.cardInfoResIds.put(158, R.string.card_info_2);
            newInstance.cardInfoResIds.put(159, R.string.card_info_2);
            // The 18x run is the last one. Prefixes from 190 upward are absent, so such numbers
            // return null even though they pass the digit and length checks.
            newInstance.cardInfoResIds.put(180, R.string.card_info_3);
            newInstance.cardInfoResIds.put(181, R.string.card_info_3);
            newInstance.cardInfoResIds.put(182, R.string.card_info_2);
            newInstance.cardInfoResIds.put(183, R.string.card_info_2);
            newInstance.cardInfoResIds.put(184, R.string.card_info_2);
            newInstance.cardInfoResIds.put(185, R.string.card_info_1);
            newInstance.cardInfoResIds.put(186, R.string.card_info_1);
            newInstance.cardInfoResIds.put(187, R.string.card_info_2);
            newInstance.cardInfoResIds.put(188, R.string.card_info_2);
            newInstance.cardInfoResIds.put(189, R.string.card_info_3);
            // Keys are 10000 plus the area digits taken after the leading 0. The entries are not
            // in numeric order, which is harmless because SparseIntArray sorts on insert.
            newInstance.operatorResIds = new SparseIntArray();
            // Reached by input such as 0101234567. charAt(1) is 1, so the two digits "10" are
            // taken, and 10 + 10000 = 10010.
            newInstance.operatorResIds.put(10010, R.string.B10010);
            newInstance.operatorResIds.put(10021, R.string.B10021);
            newInstance.operatorResIds.put(10022, R.string.B10022);
            newInstance.operatorResIds.put(10023, R.string.B10023);
            // Keys 10310 to 10319 come from three-digit parts 310 to 319. Numbers starting with
            // 031 reach them, because 3 in the second position selects the three-digit form.
            newInstance.operatorResIds.put(10310, R.string.B10310);
            newInstance.operatorResIds.put(10311, R.string.B10311);
            newInstance.operatorResIds.put(10312, R.string.B10312);
            newInstance.operatorResIds.put(10313, R.string.B10313);
            newInstance.operatorResIds.put(10314, R.string.B10314);
            newInstance.operatorResIds.put(10315, R.string.B10315);
            newInstance.operatorResIds.put(10316, R.string.B10316);
            newInstance.operatorResIds.put(10317, R.string.B10317);
            newInstance.operatorResIds.put(10318, R.string.B10318);
            newInstance.operatorResIds.put(10319, R.string.B10319);
            newInstance.operatorResIds.put(10335, R.string.B10335);
            newInstance.operatorResIds.put(10570, R.string.B10570);
            newInstance.operatorResIds.put(10571, R.string.B10571);
            newInstance.operatorResIds.put(10572, R.string.B10572);
            newInstance.operatorResIds.put(10573, R.string.B10573);
            newInstance.operatorResIds.put(10574, R.string.B10574);
            newInstance.operatorResIds.put(10575, R.string.B10575);
            newInstance.operatorResIds.put(10576, R.string.B10576);
            newInstance.operatorResIds.put(10577, R.string.B10577);
            newInstance.operatorResIds.put(10578, R.string.B10578);
            newInstance.operatorResIds.put(10579, R.string.B10579);
            newInstance.operatorResIds.put(10580, R.string.B10580);
            // Reached from numbers starting with 024: the second digit 2 selects the two-digit
            // form, giving "24" and key 10024.
            newInstance.operatorResIds.put(10024, R.string.B10024);
            newInstance.operatorResIds.put(10411, R.string.B10411);
            newInstance.operatorResIds.put(10412, R.string.B10412);
            newInstance.operatorResIds.put(10414, R.string.B10414);
            newInstance.operatorResIds.put(10415, R.string.B10415);
            newInstance.operatorResIds.put(10416, R.string.B10416);
            newInstance.operatorResIds.put(10417, R.string.B10417);
            newInstance.operatorResIds.put(10418, R.string.B10418);
            newInstance.operatorResIds.put(10419, R.string.B10419);
            newInstance.operatorResIds.put(10421, R.string.B10421);
            newInstance.operatorResIds.put(10427, R.string.B10427);
            newInstance.operatorResIds.put(10429, R.string.B10429);
            newInstance.operatorResIds.put(10027, R.string.B10027);
            newInstance.operatorResIds.put(10710, R.string.B10710);
            newInstance.operatorResIds.put(10711, R.string.B10711);
            newInstance.operatorResIds.put(10712, R.string.B10712);
            newInstance.operatorResIds.put(10713, R.string.B10713);
            newInstance.operatorResIds.put(10714, R.string.B10714);
            newInstance.operatorResIds.put(10715, R.string.B10715);
            newInstance.operatorResIds.put(10716, R.string.B10716);
            newInstance.operatorResIds.put(10717, R.string.B10717);
            newInstance.operatorResIds.put(10718, R.string.B10718);
            newInstance.operatorResIds.put(10719, R.string.B10719);
            newInstance.operatorResIds.put(10722, R.string.B10722);
            newInstance.operatorResIds.put(10724, R.string.B10724);
            newInstance.operatorResIds.put(10728, R.string.B10728);
            newInstance.operatorResIds.put(10470, R.string.B10470);
            newInstance.operatorResIds.put(10471, R.string.B10471);
            newInstance.operatorResIds.put(10472, R.string.B10472);
            newInstance.operatorResIds.put(10473, R.string.B10473);
            newInstance.operatorResIds.put(10474, R.string.B10474);
            newInstance.operatorResIds.put(10475, R.string.B10475);
            newInstance.operatorResIds.put(10476, R.string.B10476);
            newInstance.operatorResIds.put(10477, R.string.B10477);
            newInstance.operatorResIds.put(10478, R.string.B10478);
            newInstance.operatorResIds.put(10479, R.string.B10479);
            newInstance.operatorResIds.put(10482, R.string.B10482);
            newInstance.operatorResIds.put(10483, R.string.B10483);
            newInstance.operatorResIds.put(10790, R.string.B10790);
            newInstance.operatorResIds.put(10791, R.string.B10791);
            newInstance.operatorResIds.put(10792, R.string.B10792);
            newInstance.operatorResIds.put(10793, R.string.B10793);
            newInstance.operatorResIds.put(10794, R.string.B10794);
            newInstance.operatorResIds.put(10795, R.string.B10795);
            newInstance.operatorResIds.put(10796, R.string.B10796);
            newInstance.operatorResIds.put(10797, R.string.B10797);
            newInstance.operatorResIds.put(10798, R.string.B10798);
            newInstance.operatorResIds.put(10799, R.string.B10799);
            newInstance.operatorResIds.put(10701, R.string.B10701);
            newInstance.operatorResIds.put(10349, R.string.B10349);
            newInstance.operatorResIds.put(10350, R.string.B10350);
            // Three-digit example: 03511234567 has second digit 3 and at least four characters, so
            // substring(1, 4) is "351" and key 10351 is read.
            newInstance.operatorResIds.put(10351, R.string.B10351);
            newInstance.operatorResIds.put(10352, R.string.B10352);
            newInstance.operatorResIds.put(10353, R.string.B10353);
            newInstance.operatorResIds.put(10354, R.string.B10354);
            newInstance.operatorResIds.put(10355, R.string.B10355);
            newInstance.operatorResIds.put(10356, R.string.B10356);
            newInstance.operatorResIds.put(10357, R.string.B10357);
            newInstance.operatorResIds.put(10358, R.string.B10358);
            newInstance.operatorResIds.put(10359, R.string.B10359);
            newInstance.operatorResIds.put(10930, R.string.B10930);
            newInstance.operatorResIds.put(10931, R.string.B10931);
            newInstance.operatorResIds.put(10932, R.string.B10932);
            newInstance.operatorResIds.put(10933, R.string.B10933);
            newInstance.operatorResIds.put(10934, R.string.B10934);
            newInstance.operatorResIds.put(10935, R.string.B10935);
            newInstance.operatorResIds.put(10936, R.string.B10936);
            newInstance.operatorResIds.put(10937, R.string.B10937);
            newInstance.operatorResIds.put(10938, R.string.B10938);
            newInstance.operatorResIds.put(10939, R.string.B10939);
            newInstance.operatorResIds.put(10941, R.string.B10941);
            newInstance.operatorResIds.put(10943, R.string.B10943);
            newInstance.operatorResIds.put(10530, R.string.B10530);
            newInstance.operatorResIds.put(10531, R.string.B10531);
            newInstance.operatorResIds.put(10532, R.string.B10532);
            newInstance.operatorResIds.put(10533, R.string.B10533);
            newInstance.operatorResIds.put(10534, R.string.B10534);
            newInstance.operatorResIds.put(10535, R.string.B10535);
            newInstance.operatorResIds.put(10536, R.string.B10536);
            newInstance.operatorResIds.put(10537, R.string.B10537);
            newInstance.operatorResIds.put(10538, R.string.B10538);
            newInstance.operatorResIds.put(10539, R.string.B10539);
            newInstance.operatorResIds.put(10543, R.string.B10543);
            newInstance.operatorResIds.put(10546, R.string.B10546);
            newInstance.operatorResIds.put(10451, R.string.B10451);
            newInstance.operatorResIds.put(10452, R.string.B10452);
            newInstance.operatorResIds.put(10453, R.string.B10453);
            newInstance.operatorResIds.put(10454, R.string.B10454);
            newInstance.operatorResIds.put(10455, R.string.B10455);
            newInstance.operatorResIds.put(10456, R.string.B10456);
            newInstance.operatorResIds.put(10457, R.string.B10457);
            newInstance.operatorResIds.put(10458, R.string.B10458);
            newInstance.operatorResIds.put(10459, R.string.B10459);
            newInstance.operatorResIds.put(10464, R.string.B10464);
            newInstance.operatorResIds.put(10467, R.string.B10467);
            newInstance.operatorResIds.put(10468, R.string.B10468);
            newInstance.operatorResIds.put(10469, R.string.B10469);
            newInstance.operatorResIds.put(10591, R.string.B10591);
            newInstance.operatorResIds.put(10592, R.string.B10592);
            newInstance.operatorResIds.put(10593, R.string.B10593);
            newInstance.operatorResIds.put(10594, R.string.B10594);
            newInstance.operatorResIds.put(10595, R.string.B10595);
            newInstance.operatorResIds.put(10596, R.string.B10596);
            newInstance.operatorResIds.put(10597, R.string.B10597);
            newInstance.operatorResIds.put(10598, R.string.B10598);
            newInstance.operatorResIds.put(10599, R.string.B10599);
            newInstance.operatorResIds.put(10020, R.string.B10020);
            newInstance.operatorResIds.put(10751, R.string.B10751);
            newInstance.operatorResIds.put(10752, R.string.B10752);
            newInstance.operatorResIds.put(10753, R.string.B10753);
            newInstance.operatorResIds.put(10754, R.string.B10754);
            newInstance.operatorResIds.put(10755, R.string.B10755);
            newInstance.operatorResIds.put(10756, R.string.B10756);
            newInstance.operatorResIds.put(10757, R.string.B10757);
            newInstance.operatorResIds.put(10758, R.string.B10758);
            newInstance.operatorResIds.put(10759, R.string.B10759);
            newInstance.operatorResIds.put(10760, R.string.B10760);
            newInstance.operatorResIds.put(10762, R.string.B10762);
            newInstance.operatorResIds.put(10763, R.string.B10763);
            newInstance.operatorResIds.put(10766, R.string.B10766);
            newInstance.operatorResIds.put(10768, R.string.B10768);
            newInstance.operatorResIds.put(10769, R.string.B10769);
            newInstance.operatorResIds.put(10660, R.string.B10660);
            newInstance.operatorResIds.put(10662, R.string.B10662);
            newInstance.operatorResIds.put(10663, R.string.B10663);
            newInstance.operatorResIds.put(10668, R.string.B10668);
            newInstance.operatorResIds.put(10028, R.string.B10028);
            newInstance.operatorResIds.put(10812, R.string.B10812);
            newInstance.operatorResIds.put(10813, R.string.B10813);
            newInstance.operatorResIds.put(10816, R.string.B10816);
            newInstance.operatorResIds.put(10817, R.string.B10817);
            newInstance.operatorResIds.put(10818, R.string.B10818);
            newInstance.operatorResIds.put(10825, R.string.B10825);
            newInstance.operatorResIds.put(10826, R.string.B10826);
            newInstance.operatorResIds.put(10827, R.string.B10827);
            newInstance.operatorResIds.put(10830, R.string.B10830);
            newInstance.operatorResIds.put(10831, R.string.B10831);
            newInstance.operatorResIds.put(10832, R.string.B10832);
            newInstance.operatorResIds.put(10833, R.string.B10833);
            newInstance.operatorResIds.put(10834, R.string.B10834);
            newInstance.operatorResIds.put(10835, R.string.B10835);
            newInstance.operatorResIds.put(10836, R.string.B10836);
            newInstance.operatorResIds.put(10837, R.string.B10837);
            newInstance.operatorResIds.put(10838, R.string.B10838);
            newInstance.operatorResIds.put(10839, R.string.B10839);
            newInstance.operatorResIds.put(10730, R.string.B10730);
            newInstance.operatorResIds.put(10731, R.string.B10731);
            newInstance.operatorResIds.put(10734, R.string.B10734);
            newInstance.operatorResIds.put(10735, R.string.B10735);
            newInstance.operatorResIds.put(10736, R.string.B10736);
            newInstance.operatorResIds.put(10737, R.string.B10737);
            newInstance.operatorResIds.put(10738, R.string.B10738);
            newInstance.operatorResIds.put(10739, R.string.B10739);
            newInstance.operatorResIds.put(10743, R.string.B10743);
            newInstance.operatorResIds.put(10744, R.string.B10744);
            newInstance.operatorResIds.put(10745, R.string.B10745);
            newInstance.operatorResIds.put(10746, R.string.B10746);
            newInstance.operatorResIds.put(10370, R.string.B10370);
            newInstance.operatorResIds.put(10371, R.string.B10371);
            newInstance.operatorResIds.put(10372, R.string.B10372);
            newInstance.operatorResIds.put(10373, R.string.B10373);
            newInstance.operatorResIds.put(10374, R.string.B10374);
            newInstance.operatorResIds.put(10375, R.string.B10375);
            newInstance.operatorResIds.put(10376, R.string.B10376);
            newInstance.operatorResIds.put(10377, R.string.B10377);
            newInstance.operatorResIds.put(10378, R.string.B10378);
            newInstance.operatorResIds.put(10379, R.string.B10379);
            newInstance.operatorResIds.put(10391, R.string.B10391);
            newInstance.operatorResIds.put(10392, R.string.B10392);
            newInstance.operatorResIds.put(10393, R.string.B10393);
            newInstance.operatorResIds.put(10394, R.string.B10394);
            newInstance.operatorResIds.put(10395, R.string.B10395);
            newInstance.operatorResIds.put(10396, R.string.B10396);
            newInstance.operatorResIds.put(10398, R.string.B10398);
            newInstance.operatorResIds.put(10870, R.string.B10870);
            newInstance.operatorResIds.put(10871, R.string.B10871);
            newInstance.operatorResIds.put(10872, R.string.B10872);
            newInstance.operatorResIds.put(10873, R.string.B10873);
            newInstance.operatorResIds.put(10874, R.string.B10874);
            newInstance.operatorResIds.put(10875, R.string.B10875);
            newInstance.operatorResIds.put(10876, R.string.B10876);
            newInstance.operatorResIds.put(10877, R.string.B10877);
            newInstance.operatorResIds.put(10878, R.string.B10878);
            newInstance.operatorResIds.put(10879, R.string.B10879);
            newInstance.operatorResIds.put(10691, R.string.B10691);
            newInstance.operatorResIds.put(10692, R.string.B10692);
            newInstance.operatorResIds.put(10883, R.string.B10883);
            newInstance.operatorResIds.put(10886, R.string.B10886);
            newInstance.operatorResIds.put(10887, R.string.B10887);
            newInstance.operatorResIds.put(10888, R.string.B10888);
            newInstance.operatorResIds.put(10550, R.string.B10550);
            newInstance.operatorResIds.put(10551, R.string.B10551);
            newInstance.operatorResIds.put(10552, R.string.B10552);
            newInstance.operatorResIds.put(10553, R.string.B10553);
            newInstance.operatorResIds.put(10554, R.string.B10554);
            newInstance.operatorResIds.put(10555, R.string.B10555);
            newInstance.operatorResIds.put(10556, R.string.B10556);
            newInstance.operatorResIds.put(10557, R.string.B10557);
            newInstance.operatorResIds.put(10558, R.string.B10558);
            newInstance.operatorResIds.put(10559, R.string.B10559);
            newInstance.operatorResIds.put(10561, R.string.B10561);
            newInstance.operatorResIds.put(10562, R.string.B10562);
            newInstance.operatorResIds.put(10563, R.string.B10563);
            newInstance.operatorResIds.put(10564, R.string.B10564);
            newInstance.operatorResIds.put(10565, R.string.B10565);
            newInstance.operatorResIds.put(10566, R.string.B10566);
            newInstance.operatorResIds.put(10951, R.string.B10951);
            newInstance.operatorResIds.put(10952, R.string.B10952);
            newInstance.operatorResIds.put(10953, R.string.B10953);
            newInstance.operatorResIds.put(10954, R.string.B10954);
            newInstance.operatorResIds.put(10955, R.string.B10955);
            newInstance.operatorResIds.put(10431, R.string.B10431);
            newInstance.operatorResIds.put(10432, R.string.B10432);
            newInstance.operatorResIds.put(10433, R.string.B10433);
            newInstance.operatorResIds.put(10434, R.string.B10434);
            newInstance.operatorResIds.put(10435, R.string.B10435);
            newInstance.operatorResIds.put(10436, R.string.B10436);
            newInstance.operatorResIds.put(10437, R.string.B10437);
            newInstance.operatorResIds.put(10438, R.string.B10438);
            newInstance.operatorResIds.put(10439, R.string.B10439);
            newInstance.operatorResIds.put(10770, R.string.B10770);
            newInstance.operatorResIds.put(10771, R.string.B10771);
            newInstance.operatorResIds.put(10772, R.string.B10772);
            newInstance.operatorResIds.put(10773, R.string.B10773);
            newInstance.operatorResIds.put(10774, R.string.B10774);
            newInstance.operatorResIds.put(10775, R.string.B10775);
            newInstance.operatorResIds.put(10776, R.string.B10776);
            newInstance.operatorResIds.put(10777, R.string.B10777);
            newInstance.operatorResIds.put(10778, R.string.B10778);
            newInstance.operatorResIds.put(10779, R.string.B10779);
            newInstance.operatorResIds.put(10851, R.string.B10851);
            newInstance.operatorResIds.put(10852, R.string.B10852);
            newInstance.operatorResIds.put(10853, R.string.B10853);
            newInstance.operatorResIds.put(10854, R.string.B10854);
            newInstance.operatorResIds.put(10855, R.string.B10855);
            newInstance.operatorResIds.put(10856, R.string.B10856);
            newInstance.operatorResIds.put(10857, R.string.B10857);
            newInstance.operatorResIds.put(10858, R.string.B10858);
            newInstance.operatorResIds.put(10859, R.string.B10859);
            newInstance.operatorResIds.put(10029, R.string.B10029);
            newInstance.operatorResIds.put(10911, R.string.B10911);
            newInstance.operatorResIds.put(10912, R.string.B10912);
            newInstance.operatorResIds.put(10913, R.string.B10913);
            newInstance.operatorResIds.put(10914, R.string.B10914);
            newInstance.operatorResIds.put(10915, R.string.B10915);
            newInstance.operatorResIds.put(10916, R.string.B10916);
            newInstance.operatorResIds.put(10917, R.string.B10917);
            newInstance.operatorResIds.put(10919, R.string.B10919);
            newInstance.operatorResIds.put(10971, R.string.B10971);
            newInstance.operatorResIds.put(10972, R.string.B10972);
            newInstance.operatorResIds.put(10973, R.string.B10973);
            newInstance.operatorResIds.put(10974, R.string.B10974);
            newInstance.operatorResIds.put(10975, R.string.B10975);
            newInstance.operatorResIds.put(10976, R.string.B10976);
            newInstance.operatorResIds.put(10977, R.string.B10977);
            newInstance.operatorResIds.put(10898, R.string.B10898);
            newInstance.operatorResIds.put(10891, R.string.B10891);
            newInstance.operatorResIds.put(10892, R.string.B10892);
            newInstance.operatorResIds.put(10893, R.string.B10893);
            newInstance.operatorResIds.put(10894, R.string.B10894);
            newInstance.operatorResIds.put(10895, R.string.B10895);
            newInstance.operatorResIds.put(10896, R.string.B10896);
            newInstance.operatorResIds.put(10897, R.string.B10897);
            newInstance.operatorResIds.put(10990, R.string.B10990);
            newInstance.operatorResIds.put(10991, R.string.B10991);
            newInstance.operatorResIds.put(10992, R.string.B10992);
            newInstance.operatorResIds.put(10993, R.string.B10993);
            newInstance.operatorResIds.put(10994, R.string.B10994);
            newInstance.operatorResIds.put(10995, R.string.B10995);
            newInstance.operatorResIds.put(10996, R.string.B10996);
            newInstance.operatorResIds.put(10997, R.string.B10997);
            newInstance.operatorResIds.put(10998, R.string.B10998);
            newInstance.operatorResIds.put(10999, R.string.B10999);
            newInstance.operatorResIds.put(10901, R.string.B10901);
            newInstance.operatorResIds.put(10902, R.string.B10902);
            newInstance.operatorResIds.put(10903, R.string.B10903);
            newInstance.operatorResIds.put(10906, R.string.B10906);
            newInstance.operatorResIds.put(10909, R.string.B10909);
            // Two-digit keys cover 10 and 20 to 25, 27, 28 and 29. A number starting with 026 gets
            // second 0, and numbers starting with 011 to 019 other than 010 also get 0 because
            // 10011 to 10019 have no key.
            newInstance.operatorResIds.put(10025, R.string.B10025);
            newInstance.operatorResIds.put(10510, R.string.B10510);
            newInstance.operatorResIds.put(10511, R.string.B10511);
            newInstance.operatorResIds.put(10512, R.string.B10512);
            newInstance.operatorResIds.put(10513, R.string.B10513);
            newInstance.operatorResIds.put(10514, R.string.B10514);
            newInstance.operatorResIds.put(10515, R.string.B10515);
            newInstance.operatorResIds.put(10516, R.string.B10516);
            newInstance.operatorResIds.put(10517, R.string.B10517);
            newInstance.operatorResIds.put(10518, R.string.B10518);
            newInstance.operatorResIds.put(10519, R.string.B10519);
            // Only five-digit inputs starting with 1 read this table. An unlisted one such as
            // 10001 yields a pair with second 0 rather than null.
            newInstance.phoneInfoResIds = new SparseIntArray();
            newInstance.phoneInfoResIds.put(10000, R.string.phone_info_1);
            newInstance.phoneInfoResIds.put(10010, R.string.phone_info_2);
            newInstance.phoneInfoResIds.put(10011, R.string.phone_info_8);
            newInstance.phoneInfoResIds.put(10086, R.string.phone_info_3);
            newInstance.phoneInfoResIds.put(12306, R.string.phone_info_4);
            newInstance.phoneInfoResIds.put(12315, R.string.phone_info_5);
            // Published last; together with the local variable above, a caller never gets an
            // instance whose tables are still null.
            instance = newInstance;
        }
        return instance;
    }

    /**
     * Builds cityResIds from scratch and discards any previous map. Keys fall in runs by hundreds
     * from 101 up to 3106, each mapped to the resource named A plus the key zero-padded to four
     * digits. The keys must equal the integers stored as text in the Name column of the prefix
     * tables, because lookupPhoneInfo passes the parsed Name value straight to get.
     */
    public final void initCityMap() {
        this.cityResIds = new SparseIntArray();
        // Example: a Name value of "101" parses to 101 and yields R.string.A0101 as the first slot
        // of the result.
        this.cityResIds.put(101, R.string.A0101);
        this.cityResIds.put(201, R.string.A0201);
        this.cityResIds.put(301, R.string.A0301);
        this.cityResIds.put(401, R.string.A0401);
        this.cityResIds.put(402, R.string.A0402);
        this.cityResIds.put(403, R.string.A0403);
        this.cityResIds.put(404, R.string.A0404);
        this.cityResIds.put(500, R.string.A0500);
        this.cityResIds.put(501, R.string.A0501);
        this.cityResIds.put(502, R.string.A0502);
        this.cityResIds.put(503, R.string.A0503);
        this.cityResIds.put(504, R.string.A0504);
        this.cityResIds.put(505, R.string.A0505);
        this.cityResIds.put(506, R.string.A0506);
        this.cityResIds.put(507, R.string.A0507);
        this.cityResIds.put(508, R.string.A0508);
        this.cityResIds.put(509, R.string.A0509);
        this.cityResIds.put(510, R.string.A0510);
        this.cityResIds.put(511, R.string.A0511);
        this.cityResIds.put(512, R.string.A0512);
        this.cityResIds.put(513, R.string.A0513);
        this.cityResIds.put(514, R.string.A0514);
        this.cityResIds.put(515, R.string.A0515);
        this.cityResIds.put(516, R.string.A0516);
        this.cityResIds.put(600, R.string.A0600);
        this.cityResIds.put(601, R.string.A0601);
        this.cityResIds.put(602, R.string.A0602);
        this.cityResIds.put(603, R.string.A0603);
        this.cityResIds.put(604, R.string.A0604);
        this.cityResIds.put(605, R.string.A0605);
        this.cityResIds.put(606, R.string.A0606);
        this.cityResIds.put(607, R.string.A0607);
        this.cityResIds.put(608, R.string.A0608);
        this.cityResIds.put(609, R.string.A0609);
        this.cityResIds.put(610, R.string.A0610);
        this.cityResIds.put(611, R.string.A0611);
        this.cityResIds.put(612, R.string.A0612);
        this.cityResIds.put(613, R.string.A0613);
        // There is no 614 key. A Name value of 614 makes get return 0, so the result's first slot
        // stays 0 while second still holds the prefix resource.
        this.cityResIds.put(615, R.string.A0615);
        this.cityResIds.put(616, R.string.A0616);
        this.cityResIds.put(617, R.string.A0617);
        this.cityResIds.put(618, R.string.A0618);
        this.cityResIds.put(619, R.string.A0619);
        this.cityResIds.put(700, R.string.A0700);
        this.cityResIds.put(701, R.string.A0701);
        this.cityResIds.put(702, R.string.A0702);
        this.cityResIds.put(703, R.string.A0703);
        this.cityResIds.put(704, R.string.A0704);
        this.cityResIds.put(705, R.string.A0705);
        this.cityResIds.put(706, R.string.A0706);
        this.cityResIds.put(707, R.string.A0707);
        this.cityResIds.put(708, R.string.A0708);
        this.cityResIds.put(709, R.string.A0709);
        this.cityResIds.put(710, R.string.A0710);
        this.cityResIds.put(711, R.string.A0711);
        this.cityResIds.put(712, R.string.A0712);
        this.cityResIds.put(713, R.string.A0713);
        this.cityResIds.put(714, R.string.A0714);
        this.cityResIds.put(715, R.string.A0715);
        this.cityResIds.put(716, R.string.A0716);
        this.cityResIds.put(717, R.string.A0717);
        this.cityResIds.put(718, R.string.A0718);
        this.cityResIds.put(719, R.string.A0719);
        this.cityResIds.put(720, R.string.A0720);
        this.cityResIds.put(721, R.string.A0721);
        this.cityResIds.put(722, R.string.A0722);
        this.cityResIds.put(723, R.string.A0723);
        this.cityResIds.put(800, R.string.A0800);
        this.cityResIds.put(801, R.string.A0801);
        this.cityResIds.put(802, R.string.A0802);
        this.cityResIds.put(803, R.string.A0803);
        this.cityResIds.put(804, R.string.A0804);
        this.cityResIds.put(805, R.string.A0805);
        this.cityResIds.put(806, R.string.A0806);
        this.cityResIds.put(807, R.string.A0807);
        this.cityResIds.put(808, R.string.A0808);
        this.cityResIds.put(809, R.string.A0809);
        this.cityResIds.put(810, R.string.A0810);
        this.cityResIds.put(811, R.string.A0811);
        this.cityResIds.put(812, R.string.A0812);
        this.cityResIds.put(813, R.string.A0813);
        this.cityResIds.put(814, R.string.A0814);
        this.cityResIds.put(815, R.string.A0815);
        this.cityResIds.put(816, R.string.A0816);
        this.cityResIds.put(900, R.string.A0900);
        this.cityResIds.put(901, R.string.A0901);
        this.cityResIds.put(902, R.string.A0902);
        this.cityResIds.put(903, R.string.A0903);
        this.cityResIds.put(904, R.string.A0904);
        this.cityResIds.put(905, R.string.A0905);
        this.cityResIds.put(906, R.string.A0906);
        this.cityResIds.put(907, R.string.A0907);
        this.cityResIds.put(908, R.string.A0908);
        this.cityResIds.put(909, R.string.A0909);
        this.cityResIds.put(910, R.string.A0910);
        this.cityResIds.put(911, R.string.A0911);
        this.cityResIds.put(912, R.string.A0912);
        this.cityResIds.put(913, R.string.A0913);
        this.cityResIds.put(914, R.string.A0914);
        this.cityResIds.put(915, R.string.A0915);
        this.cityResIds.put(916, R.string.A0916);
        this.cityResIds.put(917, R.string.A0917);
        this.cityResIds.put(918, R.string.A0918);
        this.cityResIds.put(919, R.string.A0919);
        this.cityResIds.put(920, R.string.A0920);
        this.cityResIds.put(1000, R.string.A1000);
        this.cityResIds.put(1001, R.string.A1001);
        this.cityResIds.put(1002, R.string.A1002);
        this.cityResIds.put(1003, R.string.A1003);
        this.cityResIds.put(1004, R.string.A1004);
        this.cityResIds.put(1005, R.string.A1005);
        this.cityResIds.put(1006, R.string.A1006);
        this.cityResIds.put(1007, R.string.A1007);
        this.cityResIds.put(1008, R.string.A1008);
        this.cityResIds.put(1009, R.string.A1009);
        this.cityResIds.put(1010, R.string.A1010);
        this.cityResIds.put(1011, R.string.A1011);
        this.cityResIds.put(1012, R.string.A1012);
        this.cityResIds.put(1100, R.string.A1100);
        this.cityResIds.put(1101, R.string.A1101);
        this.cityResIds.put(1102, R.string.A1102);
        this.cityResIds.put(1103, R.string.A1103);
        this.cityResIds.put(1104, R.string.A1104);
        this.cityResIds.put(1105, R.string.A1105);
        this.cityResIds.put(1106, R.string.A1106);
        this.cityResIds.put(1107, R.string.A1107);
        this.cityResIds.put(1108, R.string.A1108);
        this.cityResIds.put(1109, R.string.A1109);
        this.cityResIds.put(1110, R.string.A1110);
        this.cityResIds.put(1111, R.string.A1111);
        this.cityResIds.put(1112, R.string.A1112);
        this.cityResIds.put(1113, R.string.A1113);
        this.cityResIds.put(1114, R.string.A1114);
        this.cityResIds.put(1115, R.string.A1115);
        this.cityResIds.put(1116, R.string.A1116);
        this.cityResIds.put(1117, R.string.A1117);
        // Ids 1118 and 1119 have no entry; 1117 is followed directly by 1120, so those ids resolve
        // to 0.
        this.cityResIds.put(1120, R.string.A1120);
        this.cityResIds.put(1200, R.string.A1200);
        this.cityResIds.put(1201, R.string.A1201);
        this.cityResIds.put(1202, R.string.A1202);
        this.cityResIds.put(1203, R.string.A1203);
        this.cityResIds.put(1204, R.string.A1204);
        this.cityResIds.put(1205, R.string.A1205);
        this.cityResIds.put(1206, R.string.A1206);
        this.cityResIds.put(1207, R.string.A1207);
        this.cityResIds.put(1208, R.string.A1208);
        this.cityResIds.put(1209, R.string.A1209);
        this.cityResIds.put(1210, R.string.A1210);
        this.cityResIds.put(1211, R.string.A1211);
        this.cityResIds.put(1300, R.string.A1300);
        this.cityResIds.put(1301, R.string.A1301);
        this.cityResIds.put(1302, R.string.A1302);
        this.cityResIds.put(1303, R.string.A1303);
        this.cityResIds.put(1304, R.string.A1304);
        this.cityResIds.put(1305, R.string.A1305);
        this.cityResIds.put(1306, R.string.A1306);
        this.cityResIds.put(1307, R.string.A1307);
        this.cityResIds.put(1308, R.string.A1308);
        this.cityResIds.put(1309, R.string.A1309);
        this.cityResIds.put(1310, R.string.A1310);
        this.cityResIds.put(1311, R.string.A1311);
        this.cityResIds.put(1400, R.string.A1400);
        this.cityResIds.put(1401, R.string.A1401);
        this.cityResIds.put(1402, R.string.A1402);
        this.cityResIds.put(1403, R.string.A1403);
        this.cityResIds.put(1404, R.string.A1404);
        this.cityResIds.put(1405, R.string.A1405);
        this.cityResIds.put(1406, R.string.A1406);
        this.cityResIds.put(1407, R.string.A1407);
        this.cityResIds.put(1408, R.string.A1408);
        this.cityResIds.put(1409, R.string.A1409);
        this.cityResIds.put(1410, R.string.A1410);
        this.cityResIds.put(1411, R.string.A1411);
        this.cityResIds.put(1412, R.string.A1412);
        this.cityResIds.put(1413, R.string.A1413);
        this.cityResIds.put(1500, R.string.A1500);
        this.cityResIds.put(1501, R.string.A1501);
        this.cityResIds.put(1502, R.string.A1502);
        this.cityResIds.put(1503, R.string.A1503);
        this.cityResIds.put(1504, R.string.A1504);
        this.cityResIds.put(1505, R.string.A1505);
        this.cityResIds.put(1506, R.string.A1506);
        this.cityResIds.put(1507, R.string.A1507);
        this.cityResIds.put(1508, R.string.A1508);
        this.cityResIds.put(1509, R.string.A1509);
        this.cityResIds.put(1510, R.string.A1510);
        this.cityResIds.put(1511, R.string.A1511);
        this.cityResIds.put(1512, R.string.A1512);
        this.cityResIds.put(1513, R.string.A1513);
        this.cityResIds.put(1514, R.string.A1514);
        this.cityResIds.put(1515, R.string.A1515);
        this.cityResIds.put(1516, R.string.A1516);
        this.cityResIds.put(1517, R.string.A1517);
        this.cityResIds.put(1518, R.string.A1518);
        this.cityResIds.put(1519, R.string.A1519);
        this.cityResIds.put(1520, R.string.A1520);
        this.cityResIds.put(1600, R.string.A1600);
        this.cityResIds.put(1601, R.string.A1601);
        this.cityResIds.put(1602, R.string.A1602);
        this.cityResIds.put(1603, R.string.A1603);
        this.cityResIds.put(1604, R.string.A1604);
        this.cityResIds.put(1605, R.string.A1605);
        this.cityResIds.put(1606, R.string.A1606);
        this.cityResIds.put(1607, R.string.A1607);
        this.cityResIds.put(1608, R.string.A1608);
        this.cityResIds.put(1609, R.string.A1609);
        this.cityResIds.put(1610, R.string.A1610);
        this.cityResIds.put(1611, R.string.A1611);
        this.cityResIds.put(1612, R.string.A1612);
        this.cityResIds.put(1613, R.string.A1613);
        this.cityResIds.put(1614, R.string.A1614);
        this.cityResIds.put(1700, R.string.A1700);
        this.cityResIds.put(1701, R.string.A1701);
        this.cityResIds.put(1702, R.string.A1702);
        this.cityResIds.put(1703, R.string.A1703);
        this.cityResIds.put(1704, R.string.A1704);
        this.cityResIds.put(1705, R.string.A1705);
        this.cityResIds.put(1706, R.string.A1706);
        this.cityResIds.put(1707, R.string.A1707);
        this.cityResIds.put(1708, R.string.A1708);
        this.cityResIds.put(1709, R.string.A1709);
        this.cityResIds.put(1710, R.string.A1710);
        this.cityResIds.put(1711, R.string.A1711);
        this.cityResIds.put(1712, R.string.A1712);
        this.cityResIds.put(1713, R.string.A1713);
        this.cityResIds.put(1714, R.string.A1714);
        this.cityResIds.put(1800, R.string.A1800);
        this.cityResIds.put(1801, R.string.A1801);
        this.cityResIds.put(1802, R.string.A1802);
        this.cityResIds.put(1803, R.string.A1803);
        this.cityResIds.put(1804, R.string.A1804);
        this.cityResIds.put(1805, R.string.A1805);
        this.cityResIds.put(1806, R.string.A1806);
        this.cityResIds.put(1807, R.string.A1807);
        this.cityResIds.put(1808, R.string.A1808);
        this.cityResIds.put(1809, R.string.A1809);
        this.cityResIds.put(1810, R.string.A1810);
        this.cityResIds.put(1811, R.string.A1811);
        this.cityResIds.put(1812, R.string.A1812);
        this.cityResIds.put(1813, R.string.A1813);
        this.cityResIds.put(1814, R.string.A1814);
        this.cityResIds.put(1815, R.string.A1815);
        this.cityResIds.put(1816, R.string.A1816);
        this.cityResIds.put(1817, R.string.A1817);
        this.cityResIds.put(1900, R.string.A1900);
        this.cityResIds.put(1901, R.string.A1901);
        this.cityResIds.put(1902, R.string.A1902);
        this.cityResIds.put(1903, R.string.A1903);
        this.cityResIds.put(1904, R.string.A1904);
        this.cityResIds.put(1905, R.string.A1905);
        this.cityResIds.put(1906, R.string.A1906);
        this.cityResIds.put(1907, R.string.A1907);
        this.cityResIds.put(1908, R.string.A1908);
        this.cityResIds.put(1909, R.string.A1909);
        this.cityResIds.put(1910, R.string.A1910);
        this.cityResIds.put(1911, R.string.A1911);
        this.cityResIds.put(1912, R.string.A1912);
        this.cityResIds.put(1913, R.string.A1913);
        this.cityResIds.put(1914, R.string.A1914);
        this.cityResIds.put(1915, R.string.A1915);
        this.cityResIds.put(1916, R.string.A1916);
        this.cityResIds.put(1917, R.string.A1917);
        this.cityResIds.put(1918, R.string.A1918);
        this.cityResIds.put(1919, R.string.A1919);
        this.cityResIds.put(1920, R.string.A1920);
        this.cityResIds.put(1921, R.string.A1921);
        this.cityResIds.put(1922, R.string.A1922);
        this.cityResIds.put(1923, R.string.A1923);
        this.cityResIds.put(1924, R.string.A1924);
        this.cityResIds.put(1925, R.string.A1925);
        this.cityResIds.put(1926, R.string.A1926);
        this.cityResIds.put(1927, R.string.A1927);
        this.cityResIds.put(1928, R.string.A1928);
        this.cityResIds.put(1929, R.string.A1929);
        this.cityResIds.put(1930, R.string.A1930);
        this.cityResIds.put(1931, R.string.A1931);
        this.cityResIds.put(1932, R.string.A1932);
        this.cityResIds.put(2000, R.string.A2000);
        this.cityResIds.put(2001, R.string.A2001);
        this.cityResIds.put(2002, R.string.A2002);
        this.cityResIds.put(2003, R.string.A2003);
        this.cityResIds.put(2004, R.string.A2004);
        this.cityResIds.put(2005, R.string.A2005);
        this.cityResIds.put(2006, R.string.A2006);
        this.cityResIds.put(2007, R.string.A2007);
        this.cityResIds.put(2008, R.string.A2008);
        this.cityResIds.put(2009, R.string.A2009);
        this.cityResIds.put(2010, R.string.A2010);
        this.cityResIds.put(2011, R.string.A2011);
        this.cityResIds.put(2100, R.string.A2100);
        this.cityResIds.put(2101, R.string.A2101);
        this.cityResIds.put(2102, R.string.A2102);
        this.cityResIds.put(2103, R.string.A2103);
        this.cityResIds.put(2104, R.string.A2104);
        this.cityResIds.put(2105, R.string.A2105);
        this.cityResIds.put(2106, R.string.A2106);
        this.cityResIds.put(2107, R.string.A2107);
        this.cityResIds.put(2108, R.string.A2108);
        this.cityResIds.put(2109, R.string.A2109);
        this.cityResIds.put(2110, R.string.A2110);
        this.cityResIds.put(2111, R.string.A2111);
        this.cityResIds.put(2112, R.string.A2112);
        this.cityResIds.put(2113, R.string.A2113);
        this.cityResIds.put(2114, R.string.A2114);
        this.cityResIds.put(2115, R.string.A2115);
        this.cityResIds.put(2116, R.string.A2116);
        this.cityResIds.put(2117, R.string.A2117);
        this.cityResIds.put(2200, R.string.A2200);
        this.cityResIds.put(2201, R.string.A2201);
        this.cityResIds.put(2202, R.string.A2202);
        this.cityResIds.put(2203, R.string.A2203);
        this.cityResIds.put(2204, R.string.A2204);
        this.cityResIds.put(2205, R.string.A2205);
        this.cityResIds.put(2206, R.string.A2206);
        this.cityResIds.put(2207, R.string.A2207);
        this.cityResIds.put(2208, R.string.A2208);
        this.cityResIds.put(2209, R.string.A2209);
        this.cityResIds.put(2210, R.string.A2210);
        this.cityResIds.put(2211, R.string.A2211);
        this.cityResIds.put(2212, R.string.A2212);
        this.cityResIds.put(2213, R.string.A2213);
        this.cityResIds.put(2214, R.string.A2214);
        this.cityResIds.put(2215, R.string.A2215);
        this.cityResIds.put(2216, R.string.A2216);
        this.cityResIds.put(2217, R.string.A2217);
        this.cityResIds.put(2218, R.string.A2218);
        this.cityResIds.put(2219, R.string.A2219);
        this.cityResIds.put(2220, R.string.A2220);
        this.cityResIds.put(2221, R.string.A2221);
        this.cityResIds.put(2222, R.string.A2222);
        this.cityResIds.put(2300, R.string.A2300);
        this.cityResIds.put(2301, R.string.A2301);
        this.cityResIds.put(2302, R.string.A2302);
        this.cityResIds.put(2303, R.string.A2303);
        this.cityResIds.put(2304, R.string.A2304);
        this.cityResIds.put(2305, R.string.A2305);
        this.cityResIds.put(2306, R.string.A2306);
        this.cityResIds.put(2307, R.string.A2307);
        this.cityResIds.put(2308, R.string.A2308);
        this.cityResIds.put(2309, R.string.A2309);
        this.cityResIds.put(2310, R.string.A2310);
        this.cityResIds.put(2400, R.string.A2400);
        this.cityResIds.put(2401, R.string.A2401);
        this.cityResIds.put(2402, R.string.A2402);
        this.cityResIds.put(2403, R.string.A2403);
        this.cityResIds.put(2404, R.string.A2404);
        this.cityResIds.put(2405, R.string.A2405);
        this.cityResIds.put(2406, R.string.A2406);
        this.cityResIds.put(2407, R.string.A2407);
        this.cityResIds.put(2408, R.string.A2408);
        this.cityResIds.put(2409, R.string.A2409);
        this.cityResIds.put(2410, R.string.A2410);
        this.cityResIds.put(2411, R.string.A2411);
        this.cityResIds.put(2412, R.string.A2412);
        this.cityResIds.put(2413, R.string.A2413);
        this.cityResIds.put(2414, R.string.A2414);
        this.cityResIds.put(2415, R.string.A2415);
        this.cityResIds.put(2416, R.string.A2416);
        this.cityResIds.put(2417, R.string.A2417);
        this.cityResIds.put(2500, R.string.A2500);
        this.cityResIds.put(2501, R.string.A2501);
        this.cityResIds.put(2502, R.string.A2502);
        this.cityResIds.put(2503, R.string.A2503);
        this.cityResIds.put(2504, R.string.A2504);
        this.cityResIds.put(2505, R.string.A2505);
        this.cityResIds.put(2506, R.string.A2506);
        this.cityResIds.put(2507, R.string.A2507);
        this.cityResIds.put(2508, R.string.A2508);
        this.cityResIds.put(2509, R.string.A2509);
        this.cityResIds.put(2600, R.string.A2600);
        this.cityResIds.put(2601, R.string.A2601);
        this.cityResIds.put(2602, R.string.A2602);
        this.cityResIds.put(2603, R.string.A2603);
        this.cityResIds.put(2604, R.string.A2604);
        this.cityResIds.put(2605, R.string.A2605);
        this.cityResIds.put(2606, R.string.A2606);
        this.cityResIds.put(2607, R.string.A2607);
        this.cityResIds.put(2608, R.string.A2608);
        this.cityResIds.put(2609, R.string.A2609);
        this.cityResIds.put(2610, R.string.A2610);
        this.cityResIds.put(2611, R.string.A2611);
        this.cityResIds.put(2612, R.string.A2612);
        this.cityResIds.put(2700, R.string.A2700);
        this.cityResIds.put(2701, R.string.A2701);
        this.cityResIds.put(2702, R.string.A2702);
        this.cityResIds.put(2703, R.string.A2703);
        this.cityResIds.put(2704, R.string.A2704);
        this.cityResIds.put(2705, R.string.A2705);
        this.cityResIds.put(2706, R.string.A2706);
        this.cityResIds.put(2707, R.string.A2707);
        this.cityResIds.put(2708, R.string.A2708);
        this.cityResIds.put(2709, R.string.A2709);
        this.cityResIds.put(2710, R.string.A2710);
        this.cityResIds.put(2711, R.string.A2711);
        this.cityResIds.put(2712, R.string.A2712);
        this.cityResIds.put(2713, R.string.A2713);
        this.cityResIds.put(2714, R.string.A2714);
        this.cityResIds.put(2715, R.string.A2715);
        this.cityResIds.put(2716, R.string.A2716);
        this.cityResIds.put(2717, R.string.A2717);
        this.cityResIds.put(2718, R.string.A2718);
        this.cityResIds.put(2719, R.string.A2719);
        this.cityResIds.put(2720, R.string.A2720);
        this.cityResIds.put(2721, R.string.A2721);
        this.cityResIds.put(2722, R.string.A2722);
        this.cityResIds.put(2800, R.string.A2800);
        this.cityResIds.put(2801, R.string.A2801);
        this.cityResIds.put(2802, R.string.A2802);
        this.cityResIds.put(2803, R.string.A2803);
        this.cityResIds.put(2804, R.string.A2804);
        this.cityResIds.put(2805, R.string.A2805);
        this.cityResIds.put(2806, R.string.A2806);
        this.cityResIds.put(2807, R.string.A2807);
        this.cityResIds.put(2808, R.string.A2808);
        this.cityResIds.put(2809, R.string.A2809);
        this.cityResIds.put(2810, R.string.A2810);
        this.cityResIds.put(2811, R.string.A2811);
        this.cityResIds.put(2812, R.string.A2812);
        this.cityResIds.put(2900, R.string.A2900);
        this.cityResIds.put(2901, R.string.A2901);
        this.cityResIds.put(2902, R.string.A2902);
        this.cityResIds.put(2903, R.string.A2903);
        this.cityResIds.put(2904, R.string.A2904);
        this.cityResIds.put(2905, R.string.A2905);
        this.cityResIds.put(2906, R.string.A2906);
        this.cityResIds.put(2907, R.string.A2907);
        // There is no 3000 key, so an id of 3000 resolves to 0 even though 2900 and 3100 exist.
        this.cityResIds.put(3001, R.string.A3001);
        this.cityResIds.put(3002, R.string.A3002);
        this.cityResIds.put(3003, R.string.A3003);
        this.cityResIds.put(3004, R.string.A3004);
        this.cityResIds.put(3005, R.string.A3005);
        this.cityResIds.put(3100, R.string.A3100);
        this.cityResIds.put(3101, R.string.A3101);
        this.cityResIds.put(3102, R.string.A3102);
        this.cityResIds.put(3103, R.string.A3103);
        this.cityResIds.put(3104, R.string.A3104);
        this.cityResIds.put(3105, R.string.A3105);
        this.cityResIds.put(3106, R.string.A3106);
    }

    /**
     * Returns null for empty, non-digit or unsupported numbers. Otherwise it returns an IntPair
     * whose first holds a city resource and whose second holds a category resource, either of
     * which may be 0 when its table has no entry. Only the final mobile branch can set first to a
     * nonzero value, and only that branch touches the database. Branch order matters: the exact
     * matches are tested before any prefix rule, so they never reach the tables.
     */
    public final IntPair lookupPhoneInfo(String phoneNumber) {
        // Declared before the try so both catch blocks can close a cursor that was opened before
        // the failure.
        Cursor cursor = null;
        // TextUtils.isEmpty is true for both null and "", so charAt(0) below is never called on
        // either.
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        // Both slots start at 0, the same value SparseIntArray.get returns for a missing key, so 0
        // means no resource whether the number was never looked up or was not found.
        IntPair info = new IntPair();
        info.first = 0;
        info.second = 0;
        // Any character that is not a digit rejects the whole number, e.g. "010-1234567" or one
        // with a space or plus sign returns null, so callers must strip formatting first. This
        // check also guarantees that every Integer.valueOf call below receives a digit string.
        for (int i = 0; i < phoneNumber.length(); i++) {
            if (!Character.isDigit(phoneNumber.charAt(i))) {
                return null;
            }
        }
        // Exact matches are checked first and set only second. "13800138000" starts with 1 and is
        // long enough that it would otherwise go to the mobile branch.
        if (phoneNumber.equals("13800138000")) {
            info.first = 0;
            info.second = R.string.phone_info_6;
            // Returning here keeps this number out of the prefix 138 path, so no database row is
            // read for it.
            return info;
        } else if (phoneNumber.equals("1008611")) {
            // "1008611" has seven digits and starts with 1. Without this match it would reach the
            // mobile branch with prefix 100, which cardInfoResIds lacks, and return null.
            info.first = 0;
            info.second = R.string.phone_info_7;
            return info;
        } else if (phoneNumber.equals("95105105")) {
            // "95105105" starts with 9. Without this match it would fail the leading-0 test below
            // and return null.
            info.first = 0;
            info.second = R.string.phone_info_9;
            return info;
        } else if (phoneNumber.charAt(0) != '1' || phoneNumber.length() < 7) {
            // Reached when the number does not start with 1 or has fewer than seven digits. A
            // five-digit number starting with 1 is looked up by its own value, so 10086 reads key
            // 10086.
            if (phoneNumber.charAt(0) == '1' && phoneNumber.length() == 5) {
                info.first = 0;
                // The string is exactly five digits, so Integer.valueOf cannot overflow. An
                // unlisted value returns a pair with second 0, not null.
                info.second = this.phoneInfoResIds.get(Integer.valueOf(phoneNumber).intValue());
                return info;
            } else if (phoneNumber.charAt(0) != '0' || phoneNumber.length() < 3) {
                return null;
            } else {
                // The empty initial value is always replaced by the substring below before use.
                String indexStr = new String();
                // Area codes after a leading 1 or 2 have two digits, all others three
                int indexSubLen = 3;
                // Only charAt(1) decides the width. Length is already at least 3 from the test
                // above, so substring(1, 3) is in range for the two-digit form.
                if (phoneNumber.charAt(1) == '1' || phoneNumber.charAt(1) == '2') {
                    indexSubLen = 2;
                } else if (phoneNumber.length() < 4) {
                    // The three-digit form needs substring(1, 4), so at least four characters are
                    // required: "035" returns null while "0351" continues.
                    return null;
                }
                // Skips the leading 0 and takes indexSubLen digits. Everything after the area part
                // is ignored, so "0101234567" and "010" give the same result.
                indexStr = phoneNumber.substring(1, indexSubLen + 1);
                info.first = 0;
                // An unlisted area, for example "0123..." giving key 10012, yields second 0 rather
                // than null. first stays 0 because this branch never reads the city table.
                info.second = this.operatorResIds.get(Integer.valueOf(indexStr).intValue() + 10000);
                return info;
            }
        } else {
            // Here the number starts with 1 and has at least seven digits, so both substrings are
            // in range. Example 13912345678: prefix "139", index "1234". Digits after the seventh
            // are not used.
            String strOperatorID = phoneNumber.substring(0, 3);
            // Diagnostic output to standard out; the printed values are raw strings and resource
            // id integers.
            System.out.println("strOperatorID - " + strOperatorID);
            String strIndex = phoneNumber.substring(3, 7);
            // The table name is A followed by the three-digit prefix, e.g. A139. It is built only
            // from digits checked above. If no such table exists, query throws an SQLiteException,
            // a subclass of android.database.SQLException, which the first catch handles.
            String strCityTableName = "A" + strOperatorID;
            // Stays 0 when the database is null, when the table has fewer than nIndex + 1 rows, or
            // when the query throws SQLException. A 0 then skips the city lookup.
            int nCityID = 0;
            info.first = 0;
            // The prefix is validated before any database work, so an unlisted prefix such as 140
            // never opens a cursor.
            info.second = this.cardInfoResIds.get(Integer.valueOf(strOperatorID).intValue());
            System.out.println("mOperatorResID - " + info.second);
            // Because of this return, a non-null result from the mobile branch always has a
            // nonzero second.
            if (info.second == 0) {
                return null;
            }

            System.out.println("strIndex_substring(3, 7) - " + strIndex);
            // strIndex may have leading zeros, e.g. "0042" parses to 42, so nIndex ranges from 0
            // to 9999.
            int nIndex = Integer.valueOf(strIndex).intValue();
            // Fetched on every lookup rather than held in a field. The target value is cast to
            // SQLiteDatabase. If it is null, the card resource is returned with first left at 0.
            SQLiteDatabase cityTableDataBase = (SQLiteDatabase) ActionDispatcher2.getTelInfoDatabase().target;
            // With no database, the try block is skipped entirely, so no cursor is opened and
            // nothing needs closing.
            if (cityTableDataBase != null) {
                try {
                    // The row at position nIndex of the prefix's table holds the city id
                    cursor = cityTableDataBase.query(strCityTableName, null, null, null, null, null, null);
                    // Counts rows already passed. The row matched is the one at zero-based
                    // position nIndex in the order the query returns it. The query has no ORDER
                    // BY, so the index depends on how the table's rows come back.
                    int rowIndex = 0;
                    // Linear scan: an index of 9999 steps through up to 10000 rows on each lookup.
                    // Running out of rows leaves nCityID at 0.
                    while (true) {
                        if (!cursor.moveToNext()) {
                            break;
                        } else if (rowIndex == nIndex) {
                            // The Name column holds the city id as text. A value that is not an
                            // integer throws NumberFormatException, which falls to the Throwable
                            // catch rather than the SQLException one.
                            nCityID = Integer.valueOf(cursor.getString(cursor.getColumnIndex("Name"))).intValue();
                            break;
                        } else {
                            rowIndex++;
                        }
                    }
                    // Closes the cursor on the normal path, including when the scan ends without a
                    // match. The catch blocks close it only when an exception left it open.
                    cursor.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable th) {
                    // Any other error, such as a non-numeric Name value, closes the cursor if it
                    // was opened and rethrows to the caller instead of returning a partial result.
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
            }
            System.out.println("nCityID - " + nCityID);
            // A Name value of "0" is handled the same as no row found: first stays 0.
            if (nCityID != 0) {
                // An id with no entry in cityResIds, such as 614, makes get return 0, so first
                // stays 0.
                info.first = this.cityResIds.get(nCityID);
                System.out.println("info.mCityResID  - " + info.first);
            }
            // Example: if row 1234 of table A139 has Name "101", the result has first A0101 and
            // second card_info_2.
            return info;
        }
    }
}
