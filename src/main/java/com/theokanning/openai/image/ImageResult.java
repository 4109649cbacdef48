/*
 * Carries an image response's creation time and its images, with Lombok-generated accessors.
 */
package com.theokanning.openai.image;

import lombok.Data;

import java.util.List;

@Data
public class ImageResult {

    Long created;
    List<Image> data;
}
