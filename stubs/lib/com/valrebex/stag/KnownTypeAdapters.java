// Stand-in for the Stag runtime's known type adapters, which no registry here serves: reads and
// writes the boxed and primitive values the generated $TypeAdapter files hand to it.
package com.valrebex.stag;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class KnownTypeAdapters {

    /**
     * A JSON null reads as null; a null value writes as JSON null.
     */
    public static final TypeAdapter<Integer> INTEGER = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return in.nextInt();
        }
    };

    public static final class PrimitiveIntTypeAdapter {
        /**
         * A JSON null keeps the current value.
         */
        public static int read(JsonReader in, int current) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return current;
            }
            return in.nextInt();
        }
    }

    public static final class PrimitiveBooleanTypeAdapter {
        /**
         * A JSON null keeps the current value.
         */
        public static boolean read(JsonReader in, boolean current) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return current;
            }
            return in.nextBoolean();
        }
    }
}
