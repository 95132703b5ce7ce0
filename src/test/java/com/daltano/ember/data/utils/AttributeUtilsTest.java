/*
 * Feeds AttributeUtils device attributes, each a point index with a string value, and checks the
 * fields it sets on homes and zones. Homes are read through a layout chosen from the device type
 * and the system type, and that choice can also rewrite the device type. Zone attributes go one at
 * a time to the V2 or V3 parser, which writes into the same Zone. Temperatures arrive as tenths of
 * a degree, and the PS-mode codes of some systems map onto shared constants.
 */
package com.daltano.ember.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daltano.ember.data.entity.BoostInfo;
import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Device attributes (index -> value) as AttributeUtils reads them into homes and zones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttributeUtilsTest {

    /**
     * Builds one attribute with only its point index and value set.
     */
    private static EphAttribute attr(int index, String value) {
        EphAttribute attribute = new EphAttribute();
        attribute.setPointIndex(index);
        attribute.setValue(value);
        return attribute;
    }

    private static Home home(int deviceType, String systemType, EphAttribute... attributes) {
        Home home = new Home();
        home.setDeviceType(deviceType);
        home.setSysTemType(systemType);
        // Arrays.asList gives a fixed-size list, so it is copied into a resizable ArrayList.
        home.setPointDataList(new ArrayList<>(Arrays.asList(attributes)));
        return home;
    }

    @Test
    public void homeAttributesFollowTheDeviceLayout() {
        // V2: frost 2, holiday 6
        Home v2 = AttributeUtils.parseHomeAttribute(home(2, "EMBER-TS2", attr(2, "1"), attr(6, "1")));
        assertTrue(v2.isFrostprotectionenabled());
        assertTrue(v2.isHolidaymodeactive());
        assertEquals(1, v2.getHolidayStatus());

        // V3: frost 6, holiday 4 (status 2 waits to start, so not active)
        Home v3 = AttributeUtils.parseHomeAttribute(home(3, "EMBER-TS1", attr(6, "1"), attr(4, "2")));
        assertTrue(v3.isFrostprotectionenabled());
        assertFalse(v3.isHolidaymodeactive());
        assertEquals(2, v3.getHolidayStatus());

        // GW04 PS2 is type 3 but keeps the V2 layout: 6 is holiday, not frost
        Home ps2 = AttributeUtils.parseHomeAttribute(home(4, "EMBER-PS2", attr(2, "0"), attr(6, "1")));
        // Type 4 with EMBER-PS2 comes back as type 3.
        assertEquals(3, ps2.getDeviceType());
        assertFalse(ps2.isFrostprotectionenabled());
        assertTrue(ps2.isHolidaymodeactive());

        // GW04 RS is a V2 home
        Home rs = AttributeUtils.parseHomeAttribute(home(4, "EMBER-RS", attr(2, "1")));
        // Type 4 with EMBER-RS comes back as type 2, and index 2 then sets frost protection as it
        // does under V2.
        assertEquals(2, rs.getDeviceType());
        assertTrue(rs.isFrostprotectionenabled());

        // a V1 home has no attributes to read
        Home v1 = AttributeUtils.parseHomeAttribute(home(1, "EMBER-PS", attr(2, "1")));
        assertFalse(v1.isFrostprotectionenabled());
    }

    @Test
    public void zoneAttributesV2() {
        Zone zone = new Zone();
        // Gives the parser a BoostInfo to fill, which getBoostActivations reads back.
        zone.setBoostActivations(new BoostInfo());
        for (EphAttribute a : Arrays.asList(attr(5, "215"), attr(12, "-5"), attr(11, "1"), attr(13, "2"),
                attr(14, "250"), attr(23, "2"), attr(34, "165"))) {
            AttributeUtils.parseZoneAttributeV2(zone, a);
        }
        // Values are tenths: 215 gives 21.5, -5 gives -0.5, 250 gives 25.0 and 165 gives 16.5.
        assertEquals(21.5, zone.getCurrenttemperature(), 0.001);
        assertEquals(-0.5, zone.getTargetTemperature(3), 0.001);
        assertEquals(1, zone.getMode());
        assertTrue(zone.isIsboostactive());
        assertEquals(25.0, zone.getBoostActivations().getTargettemperature(), 0.001);
        assertFalse(zone.isIsadvanceactive()); // advance needs exactly 1
        assertEquals(16.5, zone.getSetbackTemp(), 0.001);
    }

    @Test
    public void zoneAttributesV3() {
        Zone zone = new Zone();
        zone.setBoostActivations(new BoostInfo());
        for (EphAttribute a : Arrays.asList(attr(6, "205"), attr(7, "3"), attr(8, "2"), attr(4, "1"))) {
            AttributeUtils.parseZoneAttributeV3(zone, a);
        }
        // The target 205 becomes 20.5; V3 takes it from index 6, whereas V2 takes it from index
        // 12.
        assertEquals(20.5, zone.getTargetTemperature(3), 0.001);
        assertEquals(3, zone.getMode());
        assertTrue(zone.isIsboostactive());
        // The value 2 at index 8 is kept as the boost hours.
        assertEquals(2f, zone.getBoostActivations().getNumberofhours(), 0.001);
        assertTrue(zone.isIsadvanceactive());

        // A 0 at index 8 turns boost off again on the same zone.
        AttributeUtils.parseZoneAttributeV3(zone, attr(8, "0"));
        assertFalse(zone.isIsboostactive());
    }

    @Test
    public void ps2AndUsModesMapToTheCommonOnes() {
        // PS2 code 10 and US code 9 map onto the shared ON and ALL_DAY constants.
        assertEquals(AttributeUtils.PS_MODE_ON, AttributeUtils.parsePsMode("EMBER-PS2", 10));
        assertEquals(AttributeUtils.PS_MODE_ALL_DAY, AttributeUtils.parsePsMode("EMBER-US", 9));
        assertEquals(AttributeUtils.PS_MODE_OFF, AttributeUtils.parsePsMode("EMBER-US", 4));
        // TS2 is not remapped, so 4 stays 4, while the same code under US means OFF.
        assertEquals(4, AttributeUtils.parsePsMode("EMBER-TS2", 4));
    }
}
