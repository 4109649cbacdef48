/*
 * Holds one fine-tune job record as read from JSON. Lombok's @Data generates accessors, equals,
 * hashCode and toString, and each @JsonProperty maps a snake_case JSON name onto its camelCase
 * field.
 */
package com.theokanning.openai.finetune;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.theokanning.openai.file.File;
import lombok.Data;

import java.util.List;

@Data
public class FineTuneResult {

    String id;
    String object;
    String model;
    /**
     * Boxed Long, so a timestamp absent from the JSON stays null rather than zero.
     */
    @JsonProperty("created_at")
    Long createdAt;
    List<FineTuneEvent> events;
    @JsonProperty("fine_tuned_model")
    String fineTunedModel;
    HyperParameters hyperparams;
    @JsonProperty("organization_id")
    String organizationId;
    @JsonProperty("result_files")
    List<File> resultFiles;
    String status;
    @JsonProperty("training_files")
    List<File> trainingFiles;
    @JsonProperty("updated_at")
    Long updatedAt;
    @JsonProperty("validation_files")
    List<File> validationFiles;

}
