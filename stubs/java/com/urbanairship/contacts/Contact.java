package com.urbanairship.contacts;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for Urban Airship's contact (not served): the named user, attributes and tag groups
 * are kept in memory.
 */
public class Contact {
    private String namedUserId;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final Map<String, Set<String>> tagGroups = new LinkedHashMap<>();

    public synchronized void identify(String namedUserId) {
        this.namedUserId = namedUserId;
    }

    public synchronized String getNamedUserId() {
        return namedUserId;
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor();
    }

    public TagGroupsEditor editTagGroups() {
        return new TagGroupsEditor();
    }

    public synchronized Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }

    public synchronized Set<String> getTags(String group) {
        Set<String> tags = tagGroups.get(group);
        return tags == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public class AttributeEditor {
        private final Map<String, String> values = new LinkedHashMap<>();

        public AttributeEditor setAttribute(String name, String value) {
            values.put(name, value);
            return this;
        }

        /**
         * Attributes only merge into memory here; Airship's contact uploads them to its servers.
         */
        public void apply() {
            synchronized (Contact.this) {
                attributes.putAll(values);
            }
        }
    }

    public class TagGroupsEditor {
        private final Map<String, Set<String>> added = new LinkedHashMap<>();
        private final Map<String, Set<String>> removed = new LinkedHashMap<>();

        public TagGroupsEditor addTag(String group, String tag) {
            added.computeIfAbsent(group, g -> new LinkedHashSet<>()).add(tag);
            return this;
        }

        public TagGroupsEditor removeTag(String group, String tag) {
            removed.computeIfAbsent(group, g -> new LinkedHashSet<>()).add(tag);
            return this;
        }

        /**
         * Tag changes stay in memory here; Airship's contact uploads them to its servers.
         */
        public void apply() {
            synchronized (Contact.this) {
                removed.forEach((group, tags) -> {
                    Set<String> current = tagGroups.get(group);
                    if (current != null) {
                        current.removeAll(tags);
                    }
                });
                added.forEach((group, tags) -> tagGroups.computeIfAbsent(group, g -> new LinkedHashSet<>()).addAll(tags));
            }
        }
    }
}
