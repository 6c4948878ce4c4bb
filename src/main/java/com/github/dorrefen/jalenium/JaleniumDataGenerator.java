package com.github.dorrefen.jalenium;

import com.github.javafaker.Faker;

import io.codearte.jfairy.Fairy;
import io.codearte.jfairy.producer.person.Person;

/**
 * This class provides Methods to generate random fake data to be used for Testing JaleniumDataGenerator
 */
public class JaleniumDataGenerator {

	/**
	 * Fairy: Instance of Fairy Class
	 */
    public static Fairy fairy = Fairy.create();
    
    /**
     * Person: Instance of Person Class, created once and shared by all person based generators
     */
    public static Person person = fairy.person();

    /**
     * Faker: Instance of Faker Class
     */
    public static Faker faker = new Faker();

    /**
     * This method generates a random fake first name.
     * @return: Random Fake first name
     */

    public static String GenerateFirstName() {
        // Each call asks Faker for a new name, so first and last names are not tied to the shared
        // Person.
        return (faker.address().firstName());
    }
    

    /**
     * This method generates a random fake last name.
     * @return: Random Fake last name
     */

    public static String GenerateLastName() {
        return (faker.address().lastName());
    }
    

    /**
     * This method generates a random fake age (from 1, upper bound 90 exclusive).
     * @return: Random Fake age
     */

    public static String GenerateAge() {
        // The upper bound is exclusive, so the result is between "1" and "89" as a decimal string.
        return Integer.toString(faker.number().numberBetween(1, 90));
    }
    

    /**
     * This method returns the fake email of the shared fake person.
     * @return: Fake email
     */

    public static String GenerateEmail() {
        // The email is read from the one Person created when the class loads, so every call
        // returns the same value and it matches the telephone, NIC, address and city of that
        // person.
        return person.getEmail();
    }
    

    /**
     * This method generates a random fake zip code.
     * @return: Random Fake zip code
     */

    public static String GenerateZipCode() {
        return faker.address().zipCode();
    }
    

    /**
     * This method generates a random fake company name.
     * @return: Random Fake company name
     */

    public static String GenerateCompanyName() {
        return faker.company().name();
    }
    

    /**
     * This method generates a random fake company URL.
     * @return: Random Fake company URL
     */

    public static String GenerateCompanyURL() {
        return faker.company().url();
    }
    

    /**
     * This method returns the fake telephone number of the shared fake person.
     * @return: Fake telephone number
     */

    public static String GenerateTelephone() {
        // Same shared Person as the email, so repeated calls give the same number rather than a
        // new one.
        return person.getTelephoneNumber();
    }
    

    /**
     * This method generates a random fake country.
     * @return: Random Fake country
     */

    public static String GenerateCountry() {
        return faker.country().name();
    }
    

    /**
     * This method returns the fake identification number of the shared fake person.
     * @return: Fake identification number
     */

    public static String GeneratePersonNIC() {
        return person.getNationalIdentityCardNumber();
    }
    

    /**
     * This method returns the fake address of the shared fake person.
     * @return: Fake address
     */

    public static String GenerateAddress() {
        // Only the first address line is returned, and it belongs to the same shared Person as the
        // city below.
        return person.getAddress().getAddressLine1();
    }
    

    /**
     * This method returns the fake city of the shared fake person.
     * @return: Fake city
     */

    public static String GenerateCity() {
        return person.getAddress().getCity();
    }
    
    
}
