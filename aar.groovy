// Run by gmavenplus in generate-sources: Maven puts no AAR on the classpath, so each resolved
// AAR is swapped for its classes.jar, and its R class is written from R.txt for the tests.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def target = new File(project.build.directory, 'aar')
def rSources = new File(project.build.directory, 'generated-test-sources/aar-r')
project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def aar = new ZipFile(artifact.file)
    def jar = new File(target, "${artifact.artifactId}-${artifact.version}.jar")
    jar.parentFile.mkdirs()
    jar.bytes = aar.getInputStream(aar.getEntry('classes.jar')).bytes
    def rText = aar.getEntry('R.txt')
    if (rText) {
        def pkg = (aar.getInputStream(aar.getEntry('AndroidManifest.xml')).text =~ /package="([^"]+)"/)[0][1]
        def classes = [:].withDefault { [] }
        aar.getInputStream(rText).eachLine { line ->
            def (type, kind, name, value) = line.split(' ', 4)
            classes[kind] << "        public static final $type $name = $value;"
        }
        def java = new File(rSources, pkg.replace('.', '/') + '/R.java')
        java.parentFile.mkdirs()
        java.text = "package $pkg;\n\npublic final class R {\n" + classes.collect { kind, fields ->
            "    public static final class $kind {\n${fields.join('\n')}\n    }\n"
        }.join() + "}\n"
    }
    aar.close()
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.language = 'java'
    artifact.artifactHandler = handler
    artifact.file = jar
}
project.addTestCompileSourceRoot(rSources.path)
