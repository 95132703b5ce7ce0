import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of a plain Maven build. Run by exec-maven-plugin in generate-sources with the
 * JDK's source launcher (java tools/AndroidPrep.java key=value ...); needs only the JDK and aapt.
 *
 * 1. Every AAR in the dependency:list file: classes.jar and libs/*.jar go into target/classes
 *    (target/test-classes for test-scoped AARs), with the few old android.support names still used
 *    by arouter-api and logger renamed to AndroidX (what Gradle's Jetifier does); res/, assets/ and
 *    AndroidManifest.xml go under target/aar/, with two fixes aapt 1 needs.
 * 2. The app manifest merged with the AARs' components (Firebase registrars, providers ...) and
 *    ${applicationId} filled in: target/AndroidManifest.xml.
 * 3. Debian's aapt over the app's res/ and every AAR's res/ (--auto-add-overlay): R.java for the
 *    app package, for extraPackages and for every package whose R the AAR classes use; and
 *    target/resources.ap_ (the compiled resources and manifest). The R classes are compiled here
 *    into target/classes: as a source root they would clash with the hand-written
 *    androidx/cardview/R.java of src/main/java, which the pom leaves out.
 * 4. com/android/tools/test_config.properties in target/test-classes: Robolectric reads it to load
 *    that resources.ap_ (binary resources) and the merged manifest.
 *    framework= is Debian's framework-res.apk (API 29), or an android-all jar of API <= 34.
 * 5. Optional processorJars=DIR: the jars there, jetified, unpacked into target/processors
 *    (arouter-compiler looks up android.support.v4.app.Fragment by name).
 */
public class AndroidPrep {
  static final String[][] JETIFY = {   // the support-library names left in arouter-api 1.5.2 and logger 2.2.0
    {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/annotation/", "androidx/annotation/"},
  };
  static final String ANDROID = "http://schemas.android.com/apk/res/android";
  static final String TOOLS = "http://schemas.android.com/tools";

  public static void main(String[] argv) throws Exception {
    Map<String, String> args = new HashMap<>();
    for (String s : argv) { int i = s.indexOf('='); args.put(s.substring(0, i), s.substring(i + 1)); }
    Path out = Paths.get(args.get("buildDir")), manifest = Paths.get(args.get("manifest"));
    Path res = Paths.get(args.get("res")), assets = Paths.get(args.get("assets")), deps = Paths.get(args.get("deps"));
    Path procJars = args.containsKey("processorJars") ? Paths.get(args.get("processorJars")) : null;
    Path apk = out.resolve("resources.ap_"), merged = out.resolve("AndroidManifest.xml");
    Path gen = out.resolve("generated-sources/r"), aarDir = out.resolve("aar"), stamp = aarDir.resolve(".stamp");
    Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");

    String key = hash(Files.readString(deps) + String.join(" ", argv) + newest(manifest) + newest(res)
        + newest(assets) + newest(Paths.get(args.get("tool"))) + (procJars == null ? "" : newest(procJars)));
    if (Files.exists(stamp) && key.equals(Files.readString(stamp)) && Files.exists(apk) && Files.exists(cfg)
        && Files.isDirectory(out.resolve("classes/androidx"))) {
      return;  // nothing changed since the last run
    }
    Path extracted = out.resolve("aar-extracted.txt");  // AAR files put into classes/: removed before a redo
    if (Files.exists(extracted)) for (String f : Files.readAllLines(extracted)) Files.deleteIfExists(Paths.get(f));
    deleteTree(aarDir); deleteTree(gen); Files.createDirectories(gen);

    // 1. AARs; dependency:list lines read group:artifact:aar[:classifier]:version:scope:/path/x.aar
    List<Path> libs = new ArrayList<>();
    Set<String> rPackages = new TreeSet<>(), unmapped = new TreeSet<>(), defined = new HashSet<>();
    Pattern line = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:(?:[^:]+:)?[^:]+:(\\w+):(.+?\\.aar)");
    for (String l : Files.readAllLines(deps)) {
      Matcher m = line.matcher(l);
      if (!m.find()) continue;
      Path lib = aarDir.resolve(m.group(1) + "." + m.group(2));
      Path classes = out.resolve(m.group(3).equals("test") ? "test-classes" : "classes");
      try (ZipFile z = new ZipFile(m.group(4))) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            extractJar(z.getInputStream(e), classes, rPackages, unmapped, defined);
          } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")) {
            byte[] b = z.getInputStream(e).readAllBytes();
            if (n.startsWith("res/values") && n.endsWith(".xml")) b = fixValues(b);
            Files.createDirectories(lib.resolve(n).getParent());
            Files.write(lib.resolve(n), b);
          }
        }
      }
      libs.add(lib);
    }
    Files.write(extracted, WRITTEN.stream().map(Path::toString).collect(Collectors.toList()));
    unmapped.removeAll(defined);  // androidx.core itself still ships a few android.support.v4 classes
    if (!unmapped.isEmpty()) System.err.println("[AndroidPrep] WARNING: no AndroidX name for " + unmapped);
    if (procJars != null) {
      Path procOut = out.resolve("processors");
      deleteTree(procOut);
      try (DirectoryStream<Path> jars = Files.newDirectoryStream(procJars, "*.jar")) {
        for (Path jar : jars) try (InputStream in = Files.newInputStream(jar)) {
          extractJar(in, procOut, new HashSet<>(), new HashSet<>(), new HashSet<>());
        }
      }
    }

    // 2. merged manifest
    String appPackage = mergeManifests(manifest, libs, merged);

    // 3. aapt (-I: an android.jar-like apk; from an android-all jar keep only what aapt reads)
    String framework = args.get("framework");
    if (framework.endsWith(".jar")) framework = frameworkApk(Paths.get(framework), out.resolve("framework-res.apk"));
    for (String p : args.getOrDefault("extraPackages", "").split("[:,\\s]+")) if (!p.isEmpty()) rPackages.add(p);
    rPackages.remove(appPackage);
    List<String> cmd = new ArrayList<>(List.of(args.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", merged.toString(), "-I", framework,
        "-J", gen.toString(), "-F", apk.toString()));
    if (!rPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", rPackages)); }
    if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }  // the first -S wins
    for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    for (Path lib : libs) if (Files.isDirectory(lib.resolve("assets"))) { cmd.add("-A"); cmd.add(lib.resolve("assets").toString()); }
    Files.write(out.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes());
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(pr.getInputStream().readAllBytes());
    if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + log);
    List<String> rSources;
    try (Stream<Path> st = Files.walk(gen)) {
      rSources = st.map(Path::toString).filter(f -> f.endsWith(".java")).collect(Collectors.toList());
    }
    List<String> javac = new ArrayList<>(List.of("-nowarn", "--release", "8", "-encoding", "UTF-8",
        "-d", out.resolve("classes").toString()));
    javac.addAll(rSources);
    if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, System.err, javac.toArray(new String[0])) != 0) {
      throw new IllegalStateException("javac failed on the R classes");
    }
    // javac inlines R's constants into the app's classes: new ids mean a full recompile, which the
    // compiler plugin does when its record of the last compile is gone
    deleteTree(out.resolve("maven-status/maven-compiler-plugin"));
    for (String f : rSources) {  // the R classes join the list of what a redo removes first
      Path dir = out.resolve("classes").resolve(gen.relativize(Paths.get(f)).getParent());
      try (DirectoryStream<Path> cls = Files.newDirectoryStream(dir, "R{,$*}.class")) {
        for (Path c : cls) Files.writeString(extracted, c + "\n", StandardOpenOption.APPEND);
      }
    }

    // 4. Robolectric's build-system properties
    Files.createDirectories(cfg.getParent());
    Files.write(cfg, List.of(
        "android_merged_manifest=" + merged.toAbsolutePath(),
        "android_resource_apk=" + apk.toAbsolutePath(),
        "android_custom_package=" + appPackage));
    Files.writeString(stamp, key);
  }

  /** resources.arsc and AndroidManifest.xml of an android-all jar (aapt 1 reads those of API 34 and older). */
  static String frameworkApk(Path androidAll, Path apk) throws IOException {
    try (ZipFile in = new ZipFile(androidAll.toFile());
         ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
      for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
        out.putNextEntry(new ZipEntry(n));
        in.getInputStream(in.getEntry(n)).transferTo(out);
      }
    }
    return apk.toString();
  }

  /** aapt 1 rejects two aapt2-era forms found in AndroidX values files. */
  static byte[] fixValues(byte[] b) {
    String s = new String(b, StandardCharsets.UTF_8);
    String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
    return t.equals(s) ? b : t.getBytes(StandardCharsets.UTF_8);
  }

  /**
   * A small manifest merger: the libraries' permissions and application components (with their
   * meta-data, e.g. Firebase's ComponentDiscoveryService registrars) join the app's; the app's own
   * elements win, tools:node="remove" drops one; ${applicationId} becomes the app package.
   */
  static String mergeManifests(Path appManifest, List<Path> libs, Path outFile) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = doc.getDocumentElement();
    String pkg = root.getAttribute("package");
    Element app = first(root, "application");
    if (app == null) app = (Element) root.appendChild(doc.createElement("application"));
    for (Path lib : libs) {
      Path m = lib.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element libRoot = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      for (Element perm : children(libRoot, "uses-permission")) {
        if (find(root, "uses-permission", perm.getAttributeNS(ANDROID, "name")) == null) {
          root.insertBefore(doc.importNode(perm, true), app);
        }
      }
      Element libApp = first(libRoot, "application");
      if (libApp == null) continue;
      for (Element c : children(libApp, null)) {
        String name = c.getAttributeNS(ANDROID, "name");
        if (name.startsWith(".")) c.setAttributeNS(ANDROID, "android:name", libRoot.getAttribute("package") + name);
        Element mine = find(app, c.getTagName(), c.getAttributeNS(ANDROID, "name"));
        if (mine == null) {
          app.appendChild(doc.importNode(c, true));
        } else if (!"remove".equals(mine.getAttributeNS(TOOLS, "node"))) {
          for (Element md : children(c, "meta-data")) {
            if (find(mine, "meta-data", md.getAttributeNS(ANDROID, "name")) == null) mine.appendChild(doc.importNode(md, true));
          }
        }
      }
    }
    for (Element e : children(app, null)) if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) app.removeChild(e);
    for (Element e : children(root, "uses-permission")) if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) root.removeChild(e);
    cleanUp(root, pkg);
    doc.normalizeDocument();
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(doc), new StreamResult(outFile.toFile()));
    return pkg;
  }

  /** Drops tools:* attributes (aapt does not know them) and blank text, fills in ${applicationId}. */
  static void cleanUp(Element e, String pkg) {
    for (Node n = e.getFirstChild(), next; n != null; n = next) {
      next = n.getNextSibling();
      if (n instanceof Text && n.getTextContent().isBlank()) e.removeChild(n);
    }
    NamedNodeMap attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr at = (Attr) attrs.item(i);
      if (TOOLS.equals(at.getNamespaceURI())) e.removeAttributeNode(at);
      else at.setValue(at.getValue().replace("${applicationId}", pkg));
    }
    for (Element c : children(e, null)) cleanUp(c, pkg);
  }

  static List<Element> children(Element parent, String tag) {
    List<Element> r = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) r.add((Element) n);
    }
    return r;
  }

  static Element first(Element parent, String tag) {
    List<Element> c = children(parent, tag);
    return c.isEmpty() ? null : c.get(0);
  }

  static Element find(Element parent, String tag, String name) {
    for (Element c : children(parent, tag)) if (c.getAttributeNS(ANDROID, "name").equals(name)) return c;
    return null;
  }

  static final Pattern R_CLASS = Pattern.compile("(.+)/R\\$[a-z]+");
  static final List<Path> WRITTEN = new ArrayList<>();

  static void extractJar(InputStream in, Path dir, Set<String> rPackages, Set<String> unmapped,
      Set<String> defined) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equalsIgnoreCase("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
      byte[] b = z.readAllBytes();
      if (n.endsWith(".class")) {
        defined.add(n.substring(0, n.length() - 6));
        String s = new String(b, StandardCharsets.ISO_8859_1);
        if (s.contains("/R$") || s.contains("android/support/") || s.contains("android.support.")) {
          b = scanClass(b, rPackages, unmapped);
        }
      }
      Files.createDirectories(dir.resolve(n).getParent());
      Files.write(dir.resolve(n), b);
      WRITTEN.add(dir.resolve(n));
    }
  }

  /**
   * Walks a class file's constant pool: notes which packages' R classes it uses, and gives old
   * support-library classes their AndroidX names (in UTF8 entries; nothing else moves).
   */
  static byte[] scanClass(byte[] cls, Set<String> rPackages, Set<String> unmapped) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(cls.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeLong(in.readLong());  // magic, minor and major version
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          String s = in.readUTF();
          Matcher r = R_CLASS.matcher(s);
          if (r.matches() && !r.group(1).equals("android")) rPackages.add(r.group(1).replace('/', '.'));
          for (String[] m : JETIFY) s = s.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
          Matcher sup = Pattern.compile("android/support/[A-Za-z0-9_/$]+").matcher(s);
          while (sup.find()) unmapped.add(sup.group());
          out.writeUTF(s);
          break;
        }
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    in.transferTo(out);
    return bos.toByteArray();
  }

  /** Newest modification time and number of files under p: an edit, addition or removal shows. */
  static String newest(Path p) throws IOException {
    if (!Files.exists(p)) return "-";
    try (Stream<Path> s = Files.walk(p)) {
      LongSummaryStatistics st = s.mapToLong(x -> x.toFile().lastModified()).summaryStatistics();
      return st.getMax() + "/" + st.getCount();
    }
  }

  static String hash(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    return String.format("%064x", new java.math.BigInteger(1, d));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
