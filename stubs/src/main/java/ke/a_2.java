/*
 * Stand-in for the JSON library's type token (the library ships under other names and is not
 * served): an anonymous subclass captures its generic type argument, as Gson's TypeToken does.
 */
package ke;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type aql() {
        return type;
    }
}
