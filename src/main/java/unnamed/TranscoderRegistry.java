/*
 * Holds one list whose elements each method reads as a different type. applyToPath reads them as
 * PathKeyframe, findDecoder as ClassBinding, and the two transcoder lookups as TranscoderEntry.
 * Lookups go in list order, so the first match wins. The three lookups are synchronized, and
 * applyToPath is not. Every constructor branch starts with an empty list.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    public final ArrayList transcoders;

    public void applyToPath(Path path) {
        ArrayList list = this.transcoders;
        int size = list.size();

        // Entries are applied from last to first. Null or hidden entries are skipped.
        for(int i = size - 1; i >= 0; --i) {
            PathKeyframe trim = (PathKeyframe)list.get(i);
            ThreadLocalFactory factory = PathBuilder.localFactory;
            if(trim != null && !trim.hidden) {
                // Start and end are scaled from percent, and offset from degrees. For example, 25,
                // 75 and 90 become 0.25, 0.75 and 0.25.
                PathBuilder.applyTrimPath(path, trim.start.getFloatValue() / 100.0F, trim.end.getFloatValue() / 100.0F, trim.offset.getFloatValue() / 360.0F);
            }
        }

    }

    public synchronized Evaluator findDecoder(Class dataClass) {
        int count = this.transcoders.size();

        for(int i = 0; i < count; ++i) {
            ClassBinding binding = (ClassBinding)this.transcoders.get(i);
            // The match is by assignability, so a binding for a supertype catches every subclass.
            // It returns null when nothing matches.
            if(binding.type.isAssignableFrom(dataClass)) {
                return binding.handler;
            }
        }

        return null;
    }

    public synchronized ResourceTranscoder findTranscoder(Class fromClass, Class toClass) {
        // When fromClass already fits toClass, the shared SonicConfig.identity converter is
        // returned and no entry is searched.
        if (toClass.isAssignableFrom(fromClass)) {
            return SonicConfig.identity;
        }

        Iterator it = this.transcoders.iterator();
        boolean matches = false;
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            // An entry matches when it accepts fromClass, or one of its supertypes, and produces
            // something that fits toClass.
            if (entry.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.to)) {
                matches = true;
            }

            if (matches) {
                return entry.converter;
            }
        }

        // Unlike findTranscodeTypes, a failed lookup here throws instead of returning an empty
        // result.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    public synchronized ArrayList findTranscodeTypes(Class fromClass, Class toClass) {
        ArrayList arrayList = new ArrayList();
        // For example, Integer to Number returns just [Number].
        if (toClass.isAssignableFrom(fromClass)) {
            arrayList.add(toClass);
            return arrayList;
        } else {
            Iterator it = this.transcoders.iterator();
            while (it.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry) it.next();
                boolean matches = entry.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.to);

                // Duplicate output types are skipped, so each one appears once, in the order it
                // was first registered. The list is empty if nothing matches.
                if (matches && !arrayList.contains(entry.to)) {
                    arrayList.add(entry.to);
                }
            }

            return arrayList;
        }
    }

    public TranscoderRegistry(int type) {
        super();
        switch(type){
            case 1:
                this.transcoders = new ArrayList();
                return;
            case 2:
                this.transcoders = new ArrayList();
                return;
            default:
                this.transcoders = new ArrayList();
                return;
        }
    }
}
