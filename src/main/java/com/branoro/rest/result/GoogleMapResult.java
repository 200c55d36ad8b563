package com.branoro.rest.result;

import java.util.List;

/**
 * A reverse geocoding answer: the addresses found for a point, best first.
 */
public class GoogleMapResult {
    private String status;
    private List<Address> results;

    public String getStatus() {
        return status;
    }

    public List<Address> getResults() {
        return results;
    }

    public static class Address {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
