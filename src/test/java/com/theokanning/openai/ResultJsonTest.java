/*
 * Checks that Jackson maps JSON onto FineTuneResult and ImageResult: snake_case keys reach their
 * getters, nested lists and objects are read, and an absent number stays null. Each test writes
 * its JSON with single quotes.
 */
package com.theokanning.openai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.theokanning.openai.finetune.FineTuneResult;
import com.theokanning.openai.image.ImageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultJsonTest {

    /**
     * Every single quote becomes a double quote before parsing, so a test value cannot hold an
     * apostrophe.
     */
    private static <T> T read(String json, Class<T> type) throws Exception {
        return new ObjectMapper().readValue(json.replace('\'', '"'), type);
    }

    @Test
    public void fineTuneResultReadsEverySnakeCaseField() throws Exception {
        FineTuneResult r = read("{'id':'ft-1','object':'fine-tune','model':'curie','created_at':100,"
                + "'fine_tuned_model':'curie:ft','organization_id':'org-1','status':'succeeded','updated_at':200,"
                + "'events':[{'created_at':150,'message':'done'}],'hyperparams':{'n_epochs':2},"
                + "'result_files':[{'id':'r'}],'training_files':[{'id':'t'}],'validation_files':[{'id':'v'}]}",
                FineTuneResult.class);
        // One space-joined string checks eight top-level fields at once, with the two numbers
        // turned to text by concatenation.
        assertEquals("ft-1 fine-tune curie 100 curie:ft org-1 succeeded 200", String.join(" ", r.getId(),
                r.getObject(), r.getModel(), "" + r.getCreatedAt(), r.getFineTunedModel(), r.getOrganizationId(),
                r.getStatus(), "" + r.getUpdatedAt()));
        // Reaches into the nested events list to check its snake_case created_at as well.
        assertEquals(150L, (long) r.getEvents().get(0).getCreatedAt());
        assertEquals(2, (int) r.getHyperparams().getNEpochs());
        assertEquals("r t v", String.join(" ", r.getResultFiles().get(0).getId(),
                r.getTrainingFiles().get(0).getId(), r.getValidationFiles().get(0).getId()));
    }

    @Test
    public void imageResultReadsCreatedAndDataAndKeepsAbsentCreatedNull() throws Exception {
        // Two images are given so that index 1 shows the data list keeps its order.
        ImageResult r = read("{'created':7,'data':[{'url':'https://a'},{'url':'https://b'}]}", ImageResult.class);
        // getCreated returns an object, which is why it can be null when absent; the cast unboxes
        // it to compare with 7L.
        assertEquals(7L, (long) r.getCreated());
        assertEquals("https://b", r.getData().get(1).getUrl());
        // With no "created" key the field stays null rather than becoming zero.
        assertNull(read("{'data':[]}", ImageResult.class).getCreated());
    }
}
