package app.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountryTest {

    @Test
    public void eachCongoIsFoundByItsOwnCodes() {
        assertEquals(Country.DemocraticRepublicOfCongo, Country.LOOKUP.findByCode("CD"));
        assertEquals(Country.DemocraticRepublicOfCongo, Country.LOOKUP.fromNumeric(180));
        assertEquals(Country.Congo, Country.LOOKUP.findByCode("COG"));
    }
}
