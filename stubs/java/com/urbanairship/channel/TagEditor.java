package com.urbanairship.channel;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stands in for Urban Airship's channel tag editor (not served): edits apply together. */
public class TagEditor {
    private final AirshipChannel channel;
    private final Set<String> added = new LinkedHashSet<>();
    private final Set<String> removed = new LinkedHashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagEditor addTag(String tag) {
        removed.remove(tag);
        added.add(tag);
        return this;
    }

    public TagEditor removeTag(String tag) {
        added.remove(tag);
        removed.add(tag);
        return this;
    }

    /**
     * Edits reach the channel at once here; Airship's editor queues them for upload.
     */
    public void apply() {
        channel.applyTags(added, removed);
    }
}
