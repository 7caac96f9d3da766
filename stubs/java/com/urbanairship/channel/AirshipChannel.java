package com.urbanairship.channel;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stands in for Urban Airship's channel (not served): its tags are kept in memory. */
public class AirshipChannel {
    private final Set<String> tags = new LinkedHashSet<>();

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    public synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    synchronized void applyTags(Set<String> added, Set<String> removed) {
        tags.removeAll(removed);
        tags.addAll(added);
    }
}
