#!/usr/bin/env python3
"""Links the app's resources with those of the AARs (copied to target/aar by maven-dependency-plugin).

aapt 1 packages src/main/AndroidManifest.xml and src/main/res with each library's res into
target/app.apk against Debian's framework-res.apk and generates R for the app, the packages the
code imports R from and every library package. Each AAR's classes.jar is unpacked into
target/classes, and Robolectric is pointed at the apk through test_config.properties.
"""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "org.calbetec.ruler"
R_PACKAGES = ["resources", "core", "org.calbetec.common"]


def rewrite(text, folder):
    """What aapt 1 rejects in the libraries' resources, written in a form it reads."""
    if folder.startswith("values"):
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def library_res():
    dirs, packages = [], []
    for file in sorted(os.listdir(AARS)):
        name = file[:-len(".aar")]
        aar = os.path.join(TARGET, "aar-unpacked", name)
        shutil.rmtree(aar, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(AARS, file)) as z:
            z.extractall(aar)
        manifest = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        jar = os.path.join(aar, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(TARGET, "classes"),
                             [n for n in z.namelist()
                              if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        res = os.path.join(aar, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        copy = os.path.join(TARGET, "aar-res", name)
        shutil.rmtree(copy, ignore_errors=True)
        for folder in os.listdir(res):
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(copy, folder, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if f.endswith(".xml"):
                    with open(src, encoding="utf-8") as i, open(dst, "w", encoding="utf-8") as o:
                        o.write(rewrite(i.read(), folder))
                else:
                    shutil.copy(src, dst)
        dirs.append(copy)
    return dirs, packages


def main():
    dirs, packages = library_res()
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "app.apk")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
           "-I", FRAMEWORK, "-F", apk, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in dirs:
        cmd += ["-S", d]
    extra = [p for p in R_PACKAGES + packages if p != APP_PACKAGE]
    cmd += ["--extra-packages", ":".join(dict.fromkeys(extra))]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
