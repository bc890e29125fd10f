#!/usr/bin/env python3
"""Does the Android part of the build that Maven has no plugin for (run by Maven in generate-sources).

- copies src/main/java into target/src, less the first-commit files listed in build/not-compiled.txt;
- unpacks every AAR that Maven copied into target/aar: its classes into target/classes, its res/ (rewritten
  for Debian's aapt v1) for the resource link;
- runs aapt: R.java for the app and every library package, and target/resources.ap_ for Robolectric;
- puts androidx.test:monitor's classes and Robolectric's test_config.properties on the test class path.
"""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.example.savefromNew'


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'src')
    with open(os.path.join(ROOT, 'build/not-compiled.txt')) as f:
        skip = {l.strip() for l in f if l.strip() and not l.startswith('#')}
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), src)
            if rel in skip or not name.endswith(('.kt', '.java')):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy(os.path.join(d, name), os.path.join(dst, rel))


def unzip_classes(jar, into):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if not n.endswith('/') and (not n.startswith('META-INF/') or n.endswith('.kotlin_module')):
                z.extract(n, into)


def rewrite_res(src, dst):
    for d, _, files in os.walk(src):
        for name in files:
            p = os.path.join(d, name)
            out = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copy(p, out)
                continue
            text = open(p, encoding='utf-8').read()
            kind = os.path.basename(d)
            if kind.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            elif kind.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            open(out, 'w', encoding='utf-8').write(text)


def unpack_aars():
    res_dirs, packages = [], []
    classes = os.path.join(T, 'classes')
    aar_dir = os.path.join(T, 'aar')
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        x = os.path.join(T, 'aar-x', name[:-4])
        shutil.rmtree(x, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            z.extractall(x)
        if os.path.exists(os.path.join(x, 'classes.jar')):
            unzip_classes(os.path.join(x, 'classes.jar'), classes)
        for jar in os.listdir(os.path.join(x, 'libs')) if os.path.isdir(os.path.join(x, 'libs')) else []:
            unzip_classes(os.path.join(x, 'libs', jar), classes)
        manifest = open(os.path.join(x, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(x, 'res')) and os.listdir(os.path.join(x, 'res')):
            rewrite_res(os.path.join(x, 'res'), os.path.join(x, 'res-aapt'))
            res_dirs.append(os.path.join(x, 'res-aapt'))
    for name in os.listdir(os.path.join(T, 'test-aar')) if os.path.isdir(os.path.join(T, 'test-aar')) else []:
        with zipfile.ZipFile(os.path.join(T, 'test-aar', name)) as z:
            z.extract('classes.jar', os.path.join(T, 'aar-x', name))
        unzip_classes(os.path.join(T, 'aar-x', name, 'classes.jar'), os.path.join(T, 'test-classes'))
    return res_dirs, packages


def link(res_dirs, packages):
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
            '-A', os.path.join(ROOT, 'src/main/assets')]
    extra = sorted(set(p for p in packages if p != PACKAGE))
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)
    config = os.path.join(T, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(T, 'resources.ap_'), PACKAGE))


if __name__ == '__main__':
    copy_sources()
    link(*unpack_aars())
