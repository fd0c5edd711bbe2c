import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build helper for an Android app built by Maven without the Android Gradle plugin
 * (single-file Java program: run as `java tools/AarRes.java --key=value ...`, JDK 11+, no deps).
 *
 * 1. Unpacks every AAR listed in --aar-list (main) / --aar-list-test (test only) under --work/aar/,
 *    and extracts their classes.jar + libs/*.jar into --classes / --test-classes.
 * 2. Copies app + library res dirs into --work/res/, making them digestible by aapt v1 against an
 *    older framework-res.apk (--framework, API --framework-api):
 *    - drops resource dirs qualified -vNN with NN > framework API (values-v31, color-v31, ...);
 *    - inlines aapt2 <macro> definitions (@macro/x -> value);
 *    - extracts aapt2 inline resources (<aapt:attr>) into their own files;
 *    - framework attributes unknown to that framework: <attr name="android:x"/> in a styleable becomes
 *      a local attr android_x (so the R field Styleable_android_x the library's bytecode uses still
 *      exists), and uses of it (style items, XML attributes) are dropped.
 * 3. Merges the libraries' manifest entries into the app manifest (minimal merger), runs aapt
 *    (app R.java with all merged ids, R.txt, resources apk), then writes one R.java per library
 *    package from that AAR's R.txt with the merged ids (like AGP; aapt's --extra-packages would put
 *    a full 2.6 MB R copy in each of ~27 packages), and com/android/tools/test_config.properties
 *    (android_merged_manifest, android_resource_apk, android_custom_package) for Robolectric.
 *
 * Options: --aar-list, --aar-list-test (files written by dependency:build-classpath), --classes,
 * --test-classes, --aapt, --framework, --framework-api, --manifest, --res, --assets, --work, --r-out,
 * --test-config, optional --package (default: the manifest's package attribute).
 */
public class AarRes {
    static final Map<String, String> opt = new HashMap<>();
    static Path work;
    static int frameworkApi;
    static Set<String> frameworkRes = new HashSet<>(); // "attr/textColor", "color/black", ...
    static Map<String, String> macros = new HashMap<>();
    static Set<String> placeholderAttrs = new TreeSet<>();
    static Map<String, Integer> stats = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            if (!a.startsWith("--") || i < 0) throw new IllegalArgumentException("bad arg " + a);
            opt.put(a.substring(2, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        work = Paths.get(req("work"));
        frameworkApi = Integer.parseInt(opt.getOrDefault("framework-api", "29"));
        Files.createDirectories(work);

        List<Path> mainAars = readList(opt.get("aar-list"));
        List<Path> allAars = readList(opt.get("aar-list-test"));
        List<Path> testAars = new ArrayList<>(allAars);
        testAars.removeAll(mainAars);

        List<Path> mainDirs = unpackAll(mainAars, Paths.get(req("classes")));
        unpackAll(testAars, Paths.get(req("test-classes")));

        Path srcManifest = Paths.get(req("manifest"));
        String appPackage = opt.getOrDefault("package", manifestPackage(srcManifest));
        Path manifest = work.resolve("AndroidManifest.xml");

        // Skip aapt if nothing changed since last run.
        String fingerprint = fingerprint(mainAars, srcManifest, Paths.get(req("res")),
                Paths.get(opt.getOrDefault("assets", "none")), Paths.get("tools/AarRes.java"));
        Path stamp = work.resolve("aapt.stamp");
        Path apk = work.resolve("resources.ap_");
        Path rOut = Paths.get(req("r-out"));
        if (Files.exists(stamp) && Files.exists(apk) && Files.isDirectory(rOut)
                && Files.readString(stamp).equals(fingerprint)) {
            writeTestConfig(manifest, apk, appPackage);
            System.out.println("[AarRes] resources up to date");
            return;
        }

        loadFrameworkResources();
        mergeManifests(srcManifest, mainDirs, appPackage, manifest);
        // Collect macros from all libraries first (they may be used across libraries).
        for (Path d : mainDirs) collectMacros(d.resolve("res"));
        collectMacros(Paths.get(req("res")));

        Path resRoot = work.resolve("res");
        deleteTree(resRoot);
        List<String> resArgs = new ArrayList<>();
        Path appRes = Paths.get(req("res"));
        if (Files.isDirectory(appRes)) {
            Path out = resRoot.resolve("0-app");
            filterResDir(appRes, out);
            resArgs.add(out.toString());
        }
        int idx = 1;
        for (Path d : mainDirs) {
            Path res = d.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path out = resRoot.resolve((idx++) + "-" + d.getFileName());
                filterResDir(res, out);
                resArgs.add(out.toString());
            }
        }
        // Local stand-ins for framework attributes the old framework-res does not know, and base-config
        // stubs for resources defined only in dropped -vNN dirs (so that every R field libraries use exists).
        StringBuilder sb = new StringBuilder();
        for (String a : placeholderAttrs)
            sb.append("  <attr name=\"android_").append(a)
              .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        for (Map.Entry<String, String> e : droppedDefs.entrySet()) {
            if (keptDefs.containsKey(e.getKey())) continue;
            String stub = stub(e.getKey(), e.getValue());
            if (stub == null) { count("dropped-only resources without stub"); continue; }
            sb.append("  ").append(stub).append("\n");
            count("stubs for resources only in dropped dirs");
        }
        if (sb.length() > 0) {
            Path out = resRoot.resolve("zz-compat/values");
            Files.createDirectories(out);
            Files.writeString(out.resolve("compat.xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + sb + "</resources>\n");
            resArgs.add(resRoot.resolve("zz-compat").toString());
        }

        deleteTree(rOut);
        Files.createDirectories(rOut);
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(),
                "-I", req("framework"),
                "-J", rOut.toString(),
                "-F", apk.toString(),
                "--output-text-symbols", work.toString()));
        for (String r : resArgs) { cmd.add("-S"); cmd.add(r); }
        String assets = opt.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(work.resolve("aapt-output.txt"), out);
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (rc=" + rc + "), see " + work.resolve("aapt-output.txt"));
        }
        // Library R classes: like AGP, one R per library package holding the symbols of that AAR's
        // R.txt, with the ids of the merged table (aapt's --extra-packages would copy the full R into
        // every package: ~2.6 MB of source per package here).
        Map<String, String> merged = readSymbols(work.resolve("R.txt"));
        int libR = 0;
        Set<String> done = new HashSet<>();
        for (Path d : mainDirs) {
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            Path rtxt = d.resolve("R.txt");
            if (pkg == null || pkg.equals(appPackage) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            if (!done.add(pkg)) continue;
            writeLibraryR(pkg, rtxt, merged, rOut);
            libR++;
        }
        writeAppRViews(appPackage, rOut);
        writeTestConfig(manifest, apk, appPackage);
        Files.writeString(stamp, fingerprint);
        System.out.printf("[AarRes] %d main AARs, %d test AARs, %d res dirs, %d R packages, filtered: %s, placeholders: %s (%d ms)%n",
                mainAars.size(), testAars.size(), resArgs.size(), libR + 1, stats,
                placeholderAttrs, System.currentTimeMillis() - t0);
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k);
        return v;
    }

    static List<Path> readList(String file) throws IOException {
        if (file == null || !Files.exists(Paths.get(file))) return new ArrayList<>();
        String s = Files.readString(Paths.get(file)).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> x.endsWith(".aar"))
                .map(Paths::get).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- unpacking
    static List<Path> unpackAll(List<Path> aars, Path classesDir) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Files.createDirectories(classesDir);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            Path marker = dir.resolve(".unpacked");
            if (!Files.exists(marker) || Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, e -> true);
                Files.writeString(marker, aar.toString());
            }
            dirs.add(dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                }
            for (Path jar : jars)
                unzip(jar, classesDir, e -> !e.startsWith("META-INF/") && !e.endsWith("module-info.class"));
        }
        return dirs;
    }

    interface EntryFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, EntryFilter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory() || !f.accept(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- framework
    static void loadFrameworkResources() throws Exception {
        Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", req("framework"))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Pattern spec = Pattern.compile("^\\s+spec resource 0x[0-9a-f]+ android:([a-z-]+)/([A-Za-z0-9_.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) frameworkRes.add(m.group(1) + "/" + m.group(2));
            }
        }
        if (p.waitFor() != 0 || frameworkRes.isEmpty())
            throw new IllegalStateException("cannot read framework resources from " + req("framework"));
    }

    static boolean knownFramework(String type, String name) {
        return frameworkRes.contains(type + "/" + name.replace('.', '_'))
                || frameworkRes.contains(type + "/" + name);
    }

    // ---------------------------------------------------------------- filtering
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern VERSION_QUAL = Pattern.compile("-v(\\d+)(?=-|$)");

    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml")
                    && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = MACRO_DEF.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String inlineMacros(String s) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            s = MACRO_REF.matcher(s).replaceAll(mr -> {
                String v = macros.get(mr.group(1));
                if (v == null) throw new IllegalStateException("unknown macro " + mr.group(1));
                count("macro refs inlined");
                return Matcher.quoteReplacement(v);
            });
        }
        return s;
    }

    static void count(String k) { stats.merge(k, 1, Integer::sum); }

    static void filterResDir(Path src, Path dest) throws Exception {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(src)) {
            for (Path typeDir : ds) {
                if (!Files.isDirectory(typeDir)) continue;
                String dirName = typeDir.getFileName().toString();
                Matcher vm = VERSION_QUAL.matcher(dirName);
                if (vm.find() && Integer.parseInt(vm.group(1)) > frameworkApi) {
                    count("dirs -v" + (frameworkApi + 1) + "+ dropped");
                    recordDefs(typeDir, droppedDefs);
                    continue;
                }
                Path outDir = dest.resolve(dirName);
                Files.createDirectories(outDir);
                boolean values = dirName.startsWith("values");
                try (DirectoryStream<Path> files = Files.newDirectoryStream(typeDir)) {
                    for (Path f : files) {
                        Path out = outDir.resolve(f.getFileName());
                        if (!f.toString().endsWith(".xml")) {
                            Files.copy(f, out);
                            keptDefs.putIfAbsent(dirName.split("-")[0] + "/" + f.getFileName().toString().replaceAll("\\..*$", ""), "");
                            continue;
                        }
                        String text = Files.readString(f);
                        text = values ? filterValues(text) : filterXmlFile(text);
                        if (values) scanValues(text, keptDefs);
                        else keptDefs.putIfAbsent(dirName.split("-")[0] + "/" + f.getFileName().toString().replaceAll("\\..*$", ""), "");
                        if (!values && text.contains("aapt:attr")) {
                            extractInlineResources(text, outDir, f.getFileName().toString().replaceAll("\\.xml$", ""));
                        } else {
                            Files.writeString(out, text);
                        }
                    }
                }
            }
        }
    }

    // <attr name="android:x"/>, also with a (for aapt v1 illegal) format="..." redefinition.
    static final Pattern STYLEABLE_FW_ATTR = Pattern.compile(
            "<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:([A-Za-z0-9_]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ITEM_FW = Pattern.compile(
            "<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern FW_REF = Pattern.compile("[@?]\\*?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern ITEM_ANY = Pattern.compile("<item\\b[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL);

    static String filterValues(String s) {
        s = MACRO_DEF.matcher(s).replaceAll(m -> { count("macros removed"); return ""; });
        s = inlineMacros(s);
        // aapt2 accepts <dimen>30%</dimen>; aapt v1 wants an explicit fraction item.
        s = DIMEN_FRACTION.matcher(s).replaceAll(m -> { count("fraction dimens rewritten");
            return "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"; });
        // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
        s = ID_TAG.matcher(s).replaceAll(m -> { count("<id> tags rewritten"); return "<item type=\"id\" name=\"" + m.group(1) + "\"/>"; });
        s = STYLEABLE_FW_ATTR.matcher(s).replaceAll(m -> {
            String a = m.group(1);
            if (knownFramework("attr", a)) {
                if (m.group().contains("format=")) count("format= dropped on android: attr refs");
                return "<attr name=\"android:" + a + "\"/>";
            }
            placeholderAttrs.add(a);
            count("styleable android: attrs -> local placeholder");
            return "<attr name=\"android_" + a + "\"/>";
        });
        s = ITEM_FW.matcher(s).replaceAll(m -> {
            if (knownFramework("attr", m.group(1))) return Matcher.quoteReplacement(m.group());
            count("style items for unknown android: attrs dropped");
            return "";
        });
        // Items whose value references a framework resource the old framework lacks.
        s = ITEM_ANY.matcher(s).replaceAll(m -> {
            String body = m.group(1);
            if (body != null && hasUnknownFrameworkRef(body)) {
                count("items referencing unknown android: resources dropped");
                return "";
            }
            return Matcher.quoteReplacement(m.group());
        });
        return s;
    }

    static boolean hasUnknownFrameworkRef(String text) {
        Matcher r = FW_REF.matcher(text);
        while (r.find()) {
            String type = r.group(1) == null ? "attr" : r.group(1);
            if (!knownFramework(type, r.group(2))) return true;
        }
        return false;
    }

    static final Pattern XML_ATTR = Pattern.compile("\\s([A-Za-z_][\\w.-]*):([A-Za-z_][\\w.]*)\\s*=\\s*\"([^\"]*)\"");

    static String filterXmlFile(String s) {
        s = inlineMacros(s);
        // aapt v1 resolves ids in document order: forward references need @+id (aapt2 does not care).
        s = s.replace("=\"@id/", "=\"@+id/");
        return XML_ATTR.matcher(s).replaceAll(m -> {
            boolean drop = false;
            if (m.group(1).equals("android") && !knownFramework("attr", m.group(2))) drop = true;
            else if (hasUnknownFrameworkRef(m.group(3))) drop = true;
            if (drop) { count("XML attributes for unknown android: attrs/resources dropped"); return ""; }
            return Matcher.quoteReplacement(m.group());
        });
    }

    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /** aapt2's inline resources: <parent><aapt:attr name="android:x"><child/></aapt:attr></parent>. */
    static void extractInlineResources(String text, Path outDir, String base) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        NodeList inl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < inl.getLength(); i++) list.add((Element) inl.item(i));
        String type = outDir.getFileName().toString().split("-")[0];
        int n = 0;
        for (Element a : list) {
            Element child = null;
            for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling())
                if (c instanceof Element) { child = (Element) c; break; }
            Element parent = (Element) a.getParentNode();
            parent.removeChild(a);
            if (child == null) continue;
            String name = base + "__aapt" + (n++);
            Document sub = dbf.newDocumentBuilder().newDocument();
            Element copy = (Element) sub.importNode(child, true);
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
            sub.appendChild(copy);
            write(sub, outDir.resolve(name + ".xml"));
            String attr = a.getAttribute("name");
            String ref = "@" + type + "/" + name;
            if (attr.startsWith("android:"))
                parent.setAttributeNS("http://schemas.android.com/apk/res/android", attr, ref);
            else
                parent.setAttributeNS("http://schemas.android.com/apk/res-auto", "app:" + attr.replaceFirst("^app:", ""), ref);
            count("inline <aapt:attr> resources extracted");
        }
        Element root = doc.getDocumentElement();
        root.removeAttributeNS("http://www.w3.org/2000/xmlns/", "aapt");
        write(doc, outDir.resolve(base + ".xml"));
    }

    static void write(Document d, Path out) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(d), new StreamResult(out.toFile()));
    }

    // ---------------------------------------------------------------- resource definitions / stubs
    static Map<String, String> keptDefs = new HashMap<>();          // "type/name" -> extra (style parent)
    static Map<String, String> droppedDefs = new TreeMap<>();

    static void recordDefs(Path typeDir, Map<String, String> into) throws Exception {
        String dirName = typeDir.getFileName().toString();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(typeDir)) {
            for (Path f : files) {
                if (dirName.startsWith("values")) scanValues(Files.readString(f), into);
                else into.putIfAbsent(dirName.split("-")[0] + "/" + f.getFileName().toString().replaceAll("\\..*$", ""), "");
            }
        }
    }

    /** Top-level definitions of a values file: "type/name" -> style parent (or ""). */
    static void scanValues(String text, Map<String, String> into) throws Exception {
        javax.xml.stream.XMLStreamReader r = javax.xml.stream.XMLInputFactory.newFactory()
                .createXMLStreamReader(new StringReader(text));
        int depth = 0;
        while (r.hasNext()) {
            int ev = r.next();
            if (ev == javax.xml.stream.XMLStreamConstants.START_ELEMENT) {
                depth++;
                if (depth == 2) {
                    String tag = r.getLocalName(), name = r.getAttributeValue(null, "name");
                    String type = tag;
                    if (tag.equals("item") || tag.equals("public")) type = r.getAttributeValue(null, "type");
                    else if (tag.endsWith("-array")) type = "array";
                    else if (tag.equals("declare-styleable")) type = "styleable";
                    if (name != null && type != null && !tag.equals("public") && !tag.equals("eat-comment")) {
                        String parent = r.getAttributeValue(null, "parent");
                        into.putIfAbsent(type + "/" + name, parent == null ? "" : parent);
                    }
                }
            } else if (ev == javax.xml.stream.XMLStreamConstants.END_ELEMENT) depth--;
        }
    }

    static String stub(String key, String parent) {
        String type = key.substring(0, key.indexOf('/')), name = key.substring(key.indexOf('/') + 1);
        switch (type) {
            case "color": return "<color name=\"" + name + "\">#FF808080</color>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "string": return "<string name=\"" + name + "\"></string>";
            case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
            case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
            case "style": return "<style name=\"" + name + "\" parent=\"" + parent + "\"/>";
            case "array": return "<array name=\"" + name + "\"/>";
            case "attr": return "<attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
            default: return null;
        }
    }

    // ---------------------------------------------------------------- manifest merge (minimal)
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * A small subset of the manifest merger: library permissions and application components
     * (providers, receivers, services, activities, meta-data) are added to the app manifest,
     * same-named components merge their children (androidx.startup's InitializationProvider),
     * ${applicationId} is replaced, relative class names are made absolute, tools:* is removed.
     */
    static void mergeManifests(Path appManifest, List<Path> libDirs, String appPackage, Path out) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document app = dbf.newDocumentBuilder().parse(appManifest.toFile());
        Element root = app.getDocumentElement();
        Element appApp = firstChild(root, "application");
        if (appApp == null) { appApp = app.createElement("application"); root.appendChild(appApp); }
        for (Path d : libDirs) {
            Path m = d.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Document lib = dbf.newDocumentBuilder().parse(m.toFile());
            Element lroot = lib.getDocumentElement();
            String libPkg = lroot.getAttribute("package");
            for (Element e : children(lroot)) {
                String tag = e.getTagName();
                if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-feature")) {
                    if (findNamed(root, tag, e.getAttributeNS(ANDROID_NS, "name")) == null)
                        root.insertBefore(adopt(app, e, libPkg), appApp);
                } else if (tag.equals("application")) {
                    for (int i = 0; i < e.getAttributes().getLength(); i++) {
                        Attr a = (Attr) e.getAttributes().item(i);
                        if (ANDROID_NS.equals(a.getNamespaceURI()) && !appApp.hasAttributeNS(ANDROID_NS, a.getLocalName()))
                            appApp.setAttributeNS(ANDROID_NS, "android:" + a.getLocalName(), a.getValue());
                    }
                    for (Element c : children(e)) {
                        Element existing = findNamed(appApp, c.getTagName(), absolute(c.getAttributeNS(ANDROID_NS, "name"), libPkg));
                        if (existing == null) { appApp.appendChild(adopt(app, c, libPkg)); count("manifest components merged"); }
                        else for (Element cc : children(c))
                            if (findNamed(existing, cc.getTagName(), cc.getAttributeNS(ANDROID_NS, "name")) == null)
                                existing.appendChild(adopt(app, cc, libPkg));
                    }
                }
            }
        }
        stripTools(root);
        String text;
        StringWriter sw = new StringWriter();
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(app), new StreamResult(sw));
        text = sw.toString().replace("${applicationId}", appPackage);
        Files.writeString(out, filterXmlFile(text));
    }

    static Element adopt(Document into, Element e, String libPkg) {
        Element c = (Element) into.importNode(e, true);
        if (c.hasAttributeNS(ANDROID_NS, "name"))
            c.setAttributeNS(ANDROID_NS, "android:name", absolute(c.getAttributeNS(ANDROID_NS, "name"), libPkg));
        return c;
    }

    static String absolute(String name, String pkg) {
        return name != null && name.startsWith(".") ? pkg + name : name;
    }

    static void stripTools(Element e) {
        List<Attr> rm = new ArrayList<>();
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            Attr a = (Attr) e.getAttributes().item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:") && TOOLS_NS.equals(a.getValue()))) rm.add(a);
        }
        for (Attr a : rm) e.removeAttributeNode(a);
        for (Element c : children(e)) stripTools(c);
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
        return l;
    }

    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static Element findNamed(Element parent, String tag, String name) {
        for (Element c : children(parent))
            if (c.getTagName().equals(tag) && Objects.equals(c.getAttributeNS(ANDROID_NS, "name"), name)) return c;
        return null;
    }

    // ---------------------------------------------------------------- R classes
    static final Pattern SYM = Pattern.compile("^(int|int\\[\\]) (\\w+) (\\w+) (.*)$");

    /** "type name" -> "int value" or "int[] {..}" from an R.txt. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            Matcher x = SYM.matcher(line.trim());
            if (x.matches()) m.put(x.group(2) + " " + x.group(3), x.group(1) + " " + x.group(4).trim());
        }
        return m;
    }

    static void writeLibraryR(String pkg, Path libRtxt, Map<String, String> merged, Path rOut) throws IOException {
        Map<String, String> lib = readSymbols(libRtxt);
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (Map.Entry<String, String> e : lib.entrySet()) {
            String[] tn = e.getKey().split(" ");
            String v = merged.get(e.getKey());
            if (v == null) {
                count("library R symbols missing from merged table (stubbed)");
                v = e.getValue().startsWith("int[]") ? "int[] { }" : "int 0";
            }
            String decl = v.startsWith("int[]") ? "int[] " + tn[1] + " = " + v.substring(6).trim()
                                                : "int " + tn[1] + " = " + v.substring(4).trim();
            byType.computeIfAbsent(tn[0], k -> new StringBuilder())
                  .append("    public static final ").append(decl).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* generated by tools/AarRes.java from ").append(libRtxt.getParent().getFileName())
                .append("/R.txt */\npackage ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> t : byType.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey())
              .append("() {}\n").append(t.getValue()).append("  }\n");
        sb.append("}\n");
        Path out = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /**
     * The app's code reads view ids also as R.ViewIds, and the SDK packages bundled in its sources
     * (--extra-r-packages=a,b) read the app's resources through their own R: both get the app R's values.
     */
    static void writeAppRViews(String appPackage, Path rOut) throws IOException {
        Path appR = rOut.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        Matcher m = Pattern.compile("public static final class id \\{(.*?)\n    \\}", Pattern.DOTALL).matcher(r);
        if (m.find()) {
            int end = r.lastIndexOf('}');
            r = r.substring(0, end) + "    public static final class ViewIds {" + m.group(1) + "\n    }\n}\n";
            Files.writeString(appR, r);
        }
        for (String pkg : opt.getOrDefault("extra-r-packages", "").split(",")) {
            if (pkg.isBlank()) continue;
            Path out = rOut.resolve(pkg.trim().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, r.replaceFirst("package " + Pattern.quote(appPackage) + ";", "package " + pkg.trim() + ";"));
        }
    }

    // ---------------------------------------------------------------- misc
    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PKG.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void writeTestConfig(Path manifest, Path apk, String pkg) throws IOException {
        Path cfg = Paths.get(req("test-config"));
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", pkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by tools/AarRes.java"); }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String fingerprint(List<Path> aars, Path... more) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> all = new ArrayList<>(aars);
        for (Path m : more) {
            if (Files.isDirectory(m)) try (Stream<Path> s = Files.walk(m)) { s.filter(Files::isRegularFile).sorted().forEach(all::add); }
            else if (Files.exists(m)) all.add(m);
        }
        for (Path f : all) {
            md.update(f.toAbsolutePath().toString().getBytes(StandardCharsets.UTF_8));
            md.update(Long.toString(Files.size(f)).getBytes(StandardCharsets.UTF_8));
            md.update(Long.toString(Files.getLastModifiedTime(f).toMillis()).getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String> e : new TreeMap<>(opt).entrySet())
            md.update((e.getKey() + "=" + e.getValue()).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
