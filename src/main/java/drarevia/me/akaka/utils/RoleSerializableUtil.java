package drarevia.me.akaka.utils;

import android.content.Context;

import drarevia.me.akaka.bean.LoginBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class RoleSerializableUtil {

    private static final String FILE_NAME = "role.out";

    /**
     * Reads the LoginBean saved with Java serialization in the app's files dir. Throws when the
     * file is absent or unreadable.
     */
    public static LoginBean deserializePerson(Context context) throws IOException, ClassNotFoundException {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (LoginBean) in.readObject();
        }
    }
}
