/*
 * Checks the data generator's output. The first test requires six generated strings to be
 * non-empty and the parsed age to lie from 1 to 89. The second test builds the email, telephone,
 * NIC, address and city values twice and requires each value to be non-empty and both sets to be
 * equal.
 */
package com.github.dorrefen.jalenium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JaleniumDataGeneratorTest {

    @Test
    void RandomValuesAreFilledAndAgeIsWithinRange() {
        for (String value : Arrays.asList(JaleniumDataGenerator.GenerateFirstName(), JaleniumDataGenerator.GenerateLastName(),
                JaleniumDataGenerator.GenerateZipCode(), JaleniumDataGenerator.GenerateCompanyName(),
                JaleniumDataGenerator.GenerateCompanyURL(), JaleniumDataGenerator.GenerateCountry())) {
            assertFalse(value.isEmpty());
        }
        // parseInt throws if the age is not a plain decimal integer, which fails the test before
        // the range check.
        int age = Integer.parseInt(JaleniumDataGenerator.GenerateAge());
        assertTrue(age >= 1 && age <= 89, "age " + age);
    }

    @Test
    void SharedPersonGivesTheSameFilledValuesOnEveryCall() {
        String[] first = SharedPerson();
        for (String value : first) {
            assertFalse(value.isEmpty());
        }
        // Lists compare element by element, whereas two separate arrays would only be equal if
        // they were the same object.
        assertEquals(Arrays.asList(first), Arrays.asList(SharedPerson()));
    }

    private static String[] SharedPerson() {
        return new String[] { JaleniumDataGenerator.GenerateEmail(), JaleniumDataGenerator.GenerateTelephone(),
                JaleniumDataGenerator.GeneratePersonNIC(), JaleniumDataGenerator.GenerateAddress(), JaleniumDataGenerator.GenerateCity() };
    }
}
