package com.belvefen.product.wisdomstreet;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Starts the street-management back end: the fy and xf parts, the product base module and the
 * framework stand-in, all under com.belvefen.
 */
@SpringBootApplication(scanBasePackages = "com.belvefen")
@ServletComponentScan(basePackages = "com.belvefen")
@EnableScheduling
@EnableCaching
public class WisdomStreetApplication {

    public static void main(String[] args) {
        SpringApplication.run(WisdomStreetApplication.class, args);
    }
}
