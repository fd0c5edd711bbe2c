package androidx.appcompat.app;

/** Obfuscated name of androidx.appcompat.app.AppCompatActivity (used as a superclass and a parameter type). */
public class i extends AppCompatActivity {
}
