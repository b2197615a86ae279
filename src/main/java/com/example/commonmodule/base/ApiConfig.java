/*
 * Holds the shared server base address and the response code that means success.
 */
package com.example.commonmodule.base;

public class ApiConfig {
    public static String baseUrl = "https://www.service.example:8813/elevatorApi/Api/";
    public static int successCode = 200;
}
